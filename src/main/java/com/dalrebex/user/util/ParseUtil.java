/*
 * Turns server JSON responses into the app's bean objects and lists, and turns beans back into
 * JSON. Most parsers take a ResultBody, read a named array from its getData() object with
 * optJSONArray, and then either copy fields by hand with optString or pass each entry to the
 * shared Gson field through parseFromJson. Most return an empty list when the top-level array is
 * missing. The category, area, city and cart parsers read the nested arrays inside each entry
 * without a null check, so every entry must carry them. setConfiguration and setDtasend work as a
 * pair: the first turns configuration JSON into entries, and the second assigns those entries to
 * cart goods in order.
 */
package com.dalrebex.user.util;

import android.text.TextUtils;

import com.dorvivia.City;
import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.bean.BussBean;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.HarevetAddress;
import com.dalrebex.user.bean.ItemCfgBean;
import com.dalrebex.user.bean.MsgBean;
import com.dalrebex.user.bean.OrderBean;
import com.dalrebex.user.bean.PayBean;
import com.dalrebex.user.bean.PingBean;
import com.dalrebex.user.bean.PingCollageBean;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.bean.SearchBean;
import com.dalrebex.user.bean.ShopCart;
import com.dalrebex.user.bean.ShopCart_dsp;
import com.dalrebex.user.bean.TypeMenu;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseUtil {
	/**
	 * Shared by beanToString and by every bean parser through parseFromJson; it is created along
	 * with the instance.
	 */
	Gson gson = new Gson();
	/**
	 * Filled lazily by getIns and then reused for every later call.
	 */
	static ParseUtil parseUtil;

	/**
	 * Builds the fixed first entry that paseAresas puts ahead of the districts. It is a parent
	 * whose name and id are both 附近, with hasdata true and five children. The distance children
	 * use the number of 千米 as their id ("1", "3", "5", "10"). The 全城 child has an empty id, like
	 * the catch-all entries in the menu parsers.
	 */
	private TypeMenu getFiersuitem() {
		TypeMenu item = new TypeMenu();
		item.setHasdata(true);
		item.setIte_name("附近");
		item.setIte_id("附近");
		ArrayList<TypeMenu> items = new ArrayList<TypeMenu>();
		TypeMenu item2 = new TypeMenu();
		item2.setIte_name("全城");
		item2.setIte_id("");
		items.add(item2);
		TypeMenu item3 = new TypeMenu();
		item3.setIte_name("1千米");
		item3.setIte_id("1");
		items.add(item3);
		// Reassigning item2 after it was added is harmless because the list already holds the
		// earlier object; each child is a new TypeMenu, so the list holds five distinct objects.
		item2 = new TypeMenu();
		item2.setIte_name("3千米");
		item2.setIte_id("3");
		items.add(item2);
		item2 = new TypeMenu();
		item2.setIte_name("5千米");
		item2.setIte_id("5");
		items.add(item2);
		item2 = new TypeMenu();
		item2.setIte_name("10千米");
		item2.setIte_id("10");
		items.add(item2);
		item.setArrayList(items);
		return item;
	}

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static ParseUtil getIns() {
		if (parseUtil == null)
			parseUtil = new ParseUtil();
		return parseUtil;
	}

	/**
	 * Serialises any bean to a JSON string with Gson; it returns null only when the gson field is
	 * null.
	 */
	public String beanToString(Object obj) {
		String jsonstr = null;

		if (gson != null) {
			jsonstr = gson.toJson(obj);
		}
		return jsonstr;
	}

	/**
	 * Generic Gson mapping used by every bean parser here: JSON keys are matched to the fields of
	 * clss. Gson throws JsonSyntaxException on malformed input, and this method does not catch it.
	 */
	public <T> T parseFromJson(String josnstr, Class<T> clss) {
		return gson.fromJson(josnstr, clss);
	}

	/**
	 * Parses an order-detail string whose root holds a productdetail array plus shop-wide values.
	 * productdetail must be present, because its length is read without a null check. A
	 * JSONException is printed and the list built so far is returned, so a string that fails to
	 * parse yields an empty list.
	 */
	public ArrayList<OrderBean> ParseOrderTo(String josnstr) {
		ArrayList<OrderBean> orderlist = new ArrayList<OrderBean>();
		try {
			JSONObject root = new JSONObject(josnstr);
			JSONArray array = root.optJSONArray("productdetail");
			// These two values are read once from the root and copied onto every OrderBean, so
			// each product row carries the same delivery charge and send flag.
			String dsp_sendcharge = root.optString("dsp_sendcharge");
			String sor_is_send = root.optString("sor_is_send");
			for (int i = 0; i < array.length(); i++) {
				OrderBean order = new OrderBean();
				JSONObject object = (JSONObject) array.get(i);
				// optString returns an empty string for a missing key, so absent fields become ""
				// rather than null.
				String soi_number = object.optString("soi_number");
				String sor_price = object.optString("sor_price");
				String sim_change_block = object.optString("sim_change_block");
				String sim_id = object.optString("sim_id");
				String sim_service_charge = object
						.optString("sim_service_charge");
				String sim_photo = object.optString("sim_photo");
				String sim_name = object.optString("sim_name");
				order.setSoi_number(soi_number);
				order.setSor_price(sor_price);
				order.setSim_change_block(sim_change_block);
				order.setSim_id(sim_id);
				order.setSim_service_charge(sim_service_charge);
				order.setSim_photo(sim_photo);
				order.setSim_name(sim_name);
				order.setDsp_sendcharge(dsp_sendcharge);
				// The root's sor_is_send value is stored as the bean's dsp_issend.
				order.setDsp_issend(sor_is_send);
				orderlist.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return orderlist;
	}

	/**
	 * Builds a two-level category menu from data.ste_items, using the keys ste_id and ste_name at
	 * both levels. The leading 全部分类 entry with an empty id is added only when ste_items exists, so
	 * a missing array yields an empty list rather than a lone catch-all entry.
	 */
	public ArrayList<TypeMenu> paseMemus(ResultBody result) {
		ArrayList<TypeMenu> menus = new ArrayList<TypeMenu>();
		JSONArray ste_items = result.getData().optJSONArray("ste_items");
		if (ste_items != null) {
			TypeMenu all = new TypeMenu();
			all.setIte_id("");
			all.setIte_name("全部分类");
			menus.add(all);
			for (int i = 0; i < ste_items.length(); i++) {
				JSONObject jsonObject = ste_items.optJSONObject(i);
				TypeMenu menu = new TypeMenu();
				String ste_id = jsonObject.optString("ste_id");
				String ste_name = jsonObject.optString("ste_name");
				menu.setIte_id(ste_id);
				menu.setIte_name(ste_name);
				// Every category must carry son_items, because its length is read directly.
				JSONArray son_items = jsonObject.optJSONArray("son_items");
				ArrayList<TypeMenu> tmenus = new ArrayList<TypeMenu>();
				for (int j = 0; j < son_items.length(); j++) {
					TypeMenu child = new TypeMenu();
					JSONObject jsonObject2 = son_items.optJSONObject(j);
					String ste_id2 = jsonObject2.optString("ste_id");
					String ste_name2 = jsonObject2.optString("ste_name");
					child.setIte_id(ste_id2);
					child.setIte_name(ste_name2);
					tmenus.add(child);
				}
				// hasdata marks parents that have children. For example, a category with two
				// son_items gets true, and one with an empty array gets false.
				menu.setHasdata(tmenus.size() > 0);
				menu.setArrayList(tmenus);
				menus.add(menu);
			}
		}
		return menus;
	}

	/**
	 * Same shape as the ResultBody-only overload, but it reads data.items with the keys ite_id,
	 * ite_name and children instead of the ste_ names.
	 */
	public ArrayList<TypeMenu> paseMemus(ResultBody result, int tag) {
		ArrayList<TypeMenu> menus = new ArrayList<TypeMenu>();
		JSONArray ste_items = result.getData().optJSONArray("items");
		if (ste_items != null) {
			TypeMenu all = new TypeMenu();
			all.setIte_id("");
			all.setIte_name("全部分类");
			menus.add(all);
			for (int i = 0; i < ste_items.length(); i++) {
				JSONObject jsonObject = ste_items.optJSONObject(i);
				TypeMenu menu = new TypeMenu();
				String ste_id = jsonObject.optString("ite_id");
				String ste_name = jsonObject.optString("ite_name");
				menu.setIte_id(ste_id);
				menu.setIte_name(ste_name);
				JSONArray son_items = jsonObject.optJSONArray("children");
				ArrayList<TypeMenu> tmenus = new ArrayList<TypeMenu>();
				for (int j = 0; j < son_items.length(); j++) {
					TypeMenu child = new TypeMenu();
					JSONObject jsonObject2 = son_items.optJSONObject(j);
					String ste_id2 = jsonObject2.optString("ite_id");
					String ste_name2 = jsonObject2.optString("ite_name");
					child.setIte_id(ste_id2);
					child.setIte_name(ste_name2);
					tmenus.add(child);
				}
				menu.setHasdata(tmenus.size() > 0);
				menu.setArrayList(tmenus);
				menus.add(menu);
			}
		}
		return menus;
	}

	/**
	 * Like the int-tag overload, but it adds no 全部分类 entry and never sets hasdata on parents, so
	 * the list holds only the server's categories.
	 */
	public ArrayList<TypeMenu> paseMemus(ResultBody result, String tag) {
		ArrayList<TypeMenu> menus = new ArrayList<TypeMenu>();
		JSONArray ste_items = result.getData().optJSONArray("items");
		if (ste_items != null) {
			for (int i = 0; i < ste_items.length(); i++) {
				JSONObject jsonObject = ste_items.optJSONObject(i);
				TypeMenu menu = new TypeMenu();
				String ste_id = jsonObject.optString("ite_id");
				String ste_name = jsonObject.optString("ite_name");
				menu.setIte_id(ste_id);
				menu.setIte_name(ste_name);
				JSONArray son_items = jsonObject.optJSONArray("children");
				ArrayList<TypeMenu> tmenus = new ArrayList<TypeMenu>();
				for (int j = 0; j < son_items.length(); j++) {
					TypeMenu child = new TypeMenu();
					JSONObject jsonObject2 = son_items.optJSONObject(j);
					String ste_id2 = jsonObject2.optString("ite_id");
					String ste_name2 = jsonObject2.optString("ite_name");
					child.setIte_id(ste_id2);
					child.setIte_name(ste_name2);
					tmenus.add(child);
				}
				menu.setArrayList(tmenus);
				menus.add(menu);
			}
		}
		return menus;
	}

	/**
	 * Parses a raw JSON string with the same items, ite_id, ite_name and children shape as the
	 * String-tag overload above. A JSONException from the root parse is printed and an empty list
	 * is returned.
	 */
	public ArrayList<TypeMenu> paseMemus(String josnstr, String tag) {
		ArrayList<TypeMenu> menus = new ArrayList<TypeMenu>();
		try {
			JSONObject jsonObjectn = new JSONObject(josnstr);
			JSONArray ste_items = jsonObjectn.optJSONArray("items");
			if (ste_items != null) {
				for (int i = 0; i < ste_items.length(); i++) {
					JSONObject jsonObject = ste_items.optJSONObject(i);
					TypeMenu menu = new TypeMenu();
					String ste_id = jsonObject.optString("ite_id");
					String ste_name = jsonObject.optString("ite_name");
					menu.setIte_id(ste_id);
					menu.setIte_name(ste_name);
					JSONArray son_items = jsonObject.optJSONArray("children");
					ArrayList<TypeMenu> tmenus = new ArrayList<TypeMenu>();
					for (int j = 0; j < son_items.length(); j++) {
						TypeMenu child = new TypeMenu();
						JSONObject jsonObject2 = son_items.optJSONObject(j);
						String ste_id2 = jsonObject2.optString("ite_id");
						String ste_name2 = jsonObject2.optString("ite_name");
						child.setIte_id(ste_id2);
						child.setIte_name(ste_name2);
						tmenus.add(child);
					}
					menu.setArrayList(tmenus);
					menus.add(menu);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return menus;
	}

	/**
	 * Flattens provinces into one city list; each city carries its province id and name.
	 */
	public ArrayList<City> paseCitis(String josnstr) {
		// Every province entry must carry cty_items, and a province with an empty array
		// contributes no cities. For example, two provinces with 3 and 2 cities give five City
		// objects, in response order.
		ArrayList<City> citis = new ArrayList<City>();
		JSONArray items = null;
		try {
			JSONObject jsonObject = new JSONObject(josnstr);
			items = jsonObject.optJSONArray("items");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// A parse failure leaves items null, so the result is an empty list rather than an
		// exception.
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject object = items.optJSONObject(i);
				String pvcId = object.optString("pvc_id");
				String pvcName = object.optString("pvc_name");
				JSONArray array = object.optJSONArray("cty_items");
				for (int j = 0; j < array.length(); j++) {
					City city = new City();
					JSONObject object2 = array.optJSONObject(j);
					String cty_id = object2.optString("cty_id");
					String cty_name = object2.optString("cty_name");
					city.setCty_id(cty_id);
					city.setCty_name(cty_name);
					city.setPvc_id(pvcId);
					city.setPvc_name(pvcName);
					// The pinyin field is derived from the city name at parse time, so every City
					// carries it from the start.
					city.setPinyi(StringHelper.getPingYin(cty_name));
					citis.add(city);
				}
			}
		}
		return citis;
	}

	/**
	 * Maps each entry of data.dsp_items to a BussBean through Gson; pasesaveShops does the same
	 * work on the same key.
	 */
	public ArrayList<BussBean> paseShopstuijian(ResultBody result) {
		ArrayList<BussBean> list = new ArrayList<BussBean>();
		JSONArray items = result.getData().optJSONArray("dsp_items");
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject jsonObject = items.optJSONObject(i);
				BussBean bean = parseFromJson(jsonObject.toString(),
						BussBean.class);
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * Reads data.dsp_items like paseShopstuijian. Every array element must be a JSON object,
	 * because optJSONObject's result is used without a check.
	 */
	public ArrayList<BussBean> pasesaveShops(ResultBody result) {
		ArrayList<BussBean> list = new ArrayList<BussBean>();
		JSONArray items = result.getData().optJSONArray("dsp_items");
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject jsonObject = items.optJSONObject(i);
				BussBean bean = parseFromJson(jsonObject.toString(),
						BussBean.class);
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * Flattens shops into SearchBean rows tagged with type 1. The shop's dsp_cpi value fills the
	 * price slot, so shops and goods (type 2 in paseGoods2) share one row layout.
	 */
	public ArrayList<SearchBean> paseShops2(ResultBody result) {
		ArrayList<SearchBean> list = new ArrayList<SearchBean>();
		JSONArray items = result.getData().optJSONArray("dsp_items");
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject jsonObject = items.optJSONObject(i);
				SearchBean bean = new SearchBean();
				bean.setId(jsonObject.optString("dsp_id"));
				bean.setType(1);
				bean.setName(jsonObject.optString("dsp_name"));
				bean.setPhoto(jsonObject.optString("dsp_photo"));
				bean.setPrice(jsonObject.optString("dsp_cpi"));
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * Goods counterpart to paseShops2: rows are tagged with type 2, the price comes from
	 * sim_target_price, and the owning shop's name is kept in dsp_name.
	 */
	public ArrayList<SearchBean> paseGoods2(ResultBody result) {
		ArrayList<SearchBean> list = new ArrayList<SearchBean>();
		JSONArray items = result.getData().optJSONArray("sim_items");
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject jsonObject = items.optJSONObject(i);
				SearchBean bean = new SearchBean();
				bean.setId(jsonObject.optString("sim_id"));
				bean.setType(2);
				bean.setName(jsonObject.optString("sim_name"));
				bean.setPhoto(jsonObject.optString("sim_photo"));
				bean.setDsp_name(jsonObject.optString("dsp_name"));
				bean.setPrice(jsonObject.optString("sim_target_price"));
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * Gson-maps data.items, not dsp_items, into BussBean objects.
	 */
	public ArrayList<BussBean> paseShops(ResultBody result) {
		ArrayList<BussBean> list = new ArrayList<BussBean>();
		JSONArray items = result.getData().optJSONArray("items");
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject jsonObject = items.optJSONObject(i);
				BussBean bean = parseFromJson(jsonObject.toString(),
						BussBean.class);
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * Gson-maps data.items into GoodsBean objects; an absent array gives an empty list.
	 */
	public ArrayList<GoodsBean> paseGoods(ResultBody result) {
		ArrayList<GoodsBean> list = new ArrayList<GoodsBean>();
		JSONArray opt = result.getData().optJSONArray("items");
		if (opt != null) {
			for (int i = 0; i < opt.length(); i++) {
				JSONObject jsonObject = opt.optJSONObject(i);
				GoodsBean bean = parseFromJson(jsonObject.toString(),
						GoodsBean.class);
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * Gson-maps data.sim_items; the String overload below does the same from raw JSON text.
	 */
	public ArrayList<GoodsBean> pasesaveGoods(ResultBody result) {
		ArrayList<GoodsBean> list = new ArrayList<GoodsBean>();
		JSONArray sim_items = result.getData().optJSONArray("sim_items");
		if (sim_items != null) {
			for (int i = 0; i < sim_items.length(); i++) {
				JSONObject jsonObject = sim_items.optJSONObject(i);
				GoodsBean bean = parseFromJson(jsonObject.toString(),
						GoodsBean.class);
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * Reads sim_items from the root of josnstr itself, not from a data object. A string that fails
	 * to parse is printed and an empty list is returned.
	 */
	public ArrayList<GoodsBean> pasesaveGoods(String josnstr) {
		ArrayList<GoodsBean> list = new ArrayList<GoodsBean>();
		JSONObject jsonObjectn;
		try {
			jsonObjectn = new JSONObject(josnstr);
			JSONArray sim_items = jsonObjectn.optJSONArray("sim_items");
			if (sim_items != null) {
				for (int i = 0; i < sim_items.length(); i++) {
					JSONObject jsonObject = sim_items.optJSONObject(i);
					GoodsBean bean = parseFromJson(jsonObject.toString(),
							GoodsBean.class);
					list.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Builds a district menu in which each district (dis_id, dis_name) gets its areas (ara_id,
	 * ara_name) as children. hasdata is true when a district has at least one area. Unlike
	 * paseAresas, there is no leading 附近 entry.
	 */
	public ArrayList<TypeMenu> paseAresas2(ResultBody result) {
		ArrayList<TypeMenu> menus = new ArrayList<TypeMenu>();
		JSONArray items = result.getData().optJSONArray("items");
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject jsonObject = items.optJSONObject(i);
				TypeMenu menu = new TypeMenu();
				String dis_id = jsonObject.optString("dis_id");
				String dis_name = jsonObject.optString("dis_name");
				menu.setIte_id(dis_id);
				menu.setIte_name(dis_name);
				// ara_items must exist on every district, because its length is read directly.
				JSONArray ara_items = jsonObject.optJSONArray("ara_items");
				ArrayList<TypeMenu> tmenus = new ArrayList<TypeMenu>();
				for (int j = 0; j < ara_items.length(); j++) {
					TypeMenu child = new TypeMenu();
					JSONObject jsonObject2 = ara_items.optJSONObject(j);
					String ste_id2 = jsonObject2.optString("ara_id");
					String ste_name2 = jsonObject2.optString("ara_name");
					child.setIte_id(ste_id2);
					child.setIte_name(ste_name2);
					tmenus.add(child);
				}
				menu.setArrayList(tmenus);
				menu.setHasdata(tmenus.size() > 0);
				menus.add(menu);
			}
		}
		return menus;
	}

	/**
	 * Raw-string version of paseAresas2. Unlike the other string parsers here, it lets the
	 * JSONException from the root parse reach the caller.
	 */
	public ArrayList<TypeMenu> paseAresas3(String josnstr) throws JSONException {
		JSONObject jsonObjectn = new JSONObject(josnstr);
		ArrayList<TypeMenu> menus = new ArrayList<TypeMenu>();
		JSONArray items = jsonObjectn.optJSONArray("items");
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject jsonObject = items.optJSONObject(i);
				TypeMenu menu = new TypeMenu();
				String dis_id = jsonObject.optString("dis_id");
				String dis_name = jsonObject.optString("dis_name");
				menu.setIte_id(dis_id);
				menu.setIte_name(dis_name);
				JSONArray ara_items = jsonObject.optJSONArray("ara_items");
				ArrayList<TypeMenu> tmenus = new ArrayList<TypeMenu>();
				for (int j = 0; j < ara_items.length(); j++) {
					TypeMenu child = new TypeMenu();
					JSONObject jsonObject2 = ara_items.optJSONObject(j);
					String ste_id2 = jsonObject2.optString("ara_id");
					String ste_name2 = jsonObject2.optString("ara_name");
					child.setIte_id(ste_id2);
					child.setIte_name(ste_name2);
					tmenus.add(child);
				}
				menu.setArrayList(tmenus);
				menu.setHasdata(tmenus.size() > 0);
				menus.add(menu);
			}
		}
		return menus;
	}

	/**
	 * Same district parsing as paseAresas2, but the list starts with getFiersuitem's entry, so
	 * index 0 is always that entry and districts start at index 1. For example, a response with
	 * three districts yields four entries.
	 */
	public ArrayList<TypeMenu> paseAresas(ResultBody result) {
		ArrayList<TypeMenu> menus = new ArrayList<TypeMenu>();
		menus.add(getFiersuitem());
		JSONArray items = result.getData().optJSONArray("items");
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject jsonObject = items.optJSONObject(i);
				TypeMenu menu = new TypeMenu();
				String dis_id = jsonObject.optString("dis_id");
				String dis_name = jsonObject.optString("dis_name");
				menu.setIte_id(dis_id);
				menu.setIte_name(dis_name);
				JSONArray ara_items = jsonObject.optJSONArray("ara_items");
				ArrayList<TypeMenu> tmenus = new ArrayList<TypeMenu>();
				for (int j = 0; j < ara_items.length(); j++) {
					TypeMenu child = new TypeMenu();
					JSONObject jsonObject2 = ara_items.optJSONObject(j);
					String ste_id2 = jsonObject2.optString("ara_id");
					String ste_name2 = jsonObject2.optString("ara_name");
					child.setIte_id(ste_id2);
					child.setIte_name(ste_name2);
					tmenus.add(child);
				}
				menu.setArrayList(tmenus);
				menu.setHasdata(tmenus.size() > 0);
				menus.add(menu);
			}
		}
		return menus;
	}

	/**
	 * Builds the shop detail from data. Gson first maps the whole data object, then the goods
	 * list, the photo list and a set of dsp_ fields are set explicitly, replacing whatever Gson
	 * assigned to them. A key missing among those fields becomes "" through optString.
	 */
	public BussBean paseBussDetail(ResultBody result, BussBean bean) {
		BussBean shop = parseFromJson(result.getData().toString(),
				BussBean.class);
		// Each sim_items entry becomes a GoodsBean. When the array is absent the shop still gets
		// an empty goods list, never null.
		JSONArray sim_items = result.getData().optJSONArray("sim_items");
		ArrayList<GoodsBean> goodsList = new ArrayList<GoodsBean>();
		if (sim_items != null) {
			for (int i = 0; i < sim_items.length(); i++) {
				JSONObject jsonObject = sim_items.optJSONObject(i);
				GoodsBean goods = parseFromJson(jsonObject.toString(),
						GoodsBean.class);
				goodsList.add(goods);
			}
		}
		shop.setSim_items(goodsList);
		JSONArray array = result.getData().optJSONArray("ict_items");
		ArrayList<PingBean> pingbeans = new ArrayList<PingBean>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				PingBean pingbean = parseFromJson(array.optJSONObject(i)
						.toString(), PingBean.class);
				pingbeans.add(pingbean);
			}
		}
		// Only the spo_photo string of each spo_items entry is kept; for example, two photo
		// objects give a two-element list of strings.
		ArrayList<String> photos = new ArrayList<String>();
		JSONArray array2 = result.getData().optJSONArray("spo_items");
		if (array2 != null) {
			for (int i = 0; i < array2.length(); i++) {
				String string = array2.optJSONObject(i).optString("spo_photo");
				photos.add(string);
			}
		}
		shop.setDsp_photo_items(photos);
		// The key read here is Distance with a capital D.
		shop.setDistance(result.getData().optString("Distance"));
		shop.setDsp_address(result.getData().optString("dsp_address"));
		shop.setDsp_name(result.getData().optString("dsp_name"));
		shop.setDsp_busi_area(result.getData().optString("dsp_busi_area"));
		shop.setDsp_comment_count(result.getData().optString(
				"dsp_comment_count"));
		shop.setDsp_id(result.getData().optString("dsp_id"));
		shop.setDsp_mobile(result.getData().optString("dsp_mobile"));
		shop.setDsp_name(result.getData().optString("dsp_name"));
		shop.setDsp_phone(result.getData().optString("dsp_phone"));
		shop.setDsp_photo(result.getData().optString("dsp_photo"));
		return shop;
	}

	/**
	 * Builds comment rows by pairing items[i] with collageArr[i]. Both arrays are read at the same
	 * index, so collageArr must be present and hold at least as many objects as items.
	 */
	public ArrayList<PingBean> pasePings(ResultBody result) {
		ArrayList<PingBean> pings = new ArrayList<PingBean>();
		JSONArray array = result.getData().optJSONArray("items");
		JSONArray arrayc = result.getData().optJSONArray("collageArr");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject ping = array.optJSONObject(i);
				JSONObject pingc = arrayc.optJSONObject(i);
				PingBean pingbean = parseFromJson(ping.toString(),
						PingBean.class);
				PingCollageBean pcb = parseFromJson(pingc.toString(),
						PingCollageBean.class);
				// Shop fields are taken from the collage entry only when the comment's own dsp_id
				// is null or empty; TextUtils.isEmpty treats both cases the same.
				if (TextUtils.isEmpty(pingbean.getDsp_id())) {
					pingbean.setDsp_id(pcb.getDsp_id());
					pingbean.setDsp_address(pcb.getDsp_address());
					pingbean.setDsp_name(pcb.getDsp_name());
					pingbean.setDsp_photo(pcb.getDsp_photo());
				}
				// Creation time and goods name are always taken from the collage entry, replacing
				// any value Gson mapped from the comment itself.
				pingbean.setIct_create_time(pcb.getIct_create_time());
				pingbean.setSim_name(pcb.getSim_name());

				pings.add(pingbean);
			}
		}
		return pings;
	}

	/**
	 * Gson-maps data.items into MsgBean objects; an absent array gives an empty list.
	 */
	public ArrayList<MsgBean> paseMsgs(ResultBody result) {
		ArrayList<MsgBean> list = new ArrayList<MsgBean>();
		JSONArray items = result.getData().optJSONArray("items");
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject jsonObject = items.optJSONObject(i);
				MsgBean bean = parseFromJson(jsonObject.toString(),
						MsgBean.class);
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * Maps the whole data object to a PayBean in one Gson call.
	 */
	public PayBean pasePay(ResultBody result) {
		return parseFromJson(result.getData().toString(), PayBean.class);
	}

	/**
	 * Gson maps data into a new GoodsBean, then sim_id is copied from the caller's bean, so the
	 * caller's id wins over any value in the response. bean must be non-null. The comments in
	 * ict_items become the goods' ict_item list, which is empty when the array is absent.
	 */
	public GoodsBean paseGoodDetail(ResultBody result, GoodsBean bean) {
		String sim_id = bean.getSim_id();
		GoodsBean goal = parseFromJson(result.getData().toString(),
				GoodsBean.class);
		goal.setSim_id(sim_id);
		ArrayList<PingBean> pings = new ArrayList<PingBean>();
		JSONArray ict_items = result.getData().optJSONArray("ict_items");
		if (ict_items != null) {
			for (int i = 0; i < ict_items.length(); i++) {
				JSONObject object = ict_items.optJSONObject(i);
				PingBean ping = parseFromJson(object.toString(), PingBean.class);
				pings.add(ping);
			}
		}
		goal.setIct_item(pings);
		return goal;
	}

	/**
	 * Groups cart goods by shop. Each items entry yields a ShopCart_dsp key holding the shop id,
	 * name and delivery charge, mapped to that shop's ShopCart list. HashMap keeps no insertion
	 * order, so iterating the result does not follow the response's shop order.
	 */
	public HashMap<ShopCart_dsp, ArrayList<ShopCart>> paseShopCart(
			ResultBody result) {
		HashMap<ShopCart_dsp, ArrayList<ShopCart>> goodss = new HashMap<ShopCart_dsp, ArrayList<ShopCart>>();
		JSONArray array = result.getData().optJSONArray("items");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject sctObject = array.optJSONObject(i);
				String dsp_sendcharge = sctObject.optString("dsp_sendcharge");
				String dsp_name = sctObject.optString("dsp_name");
				String dsp_id = sctObject.optString("dsp_id");
				ShopCart_dsp shopCart_dsp = new ShopCart_dsp();
				shopCart_dsp.setDsp_id(dsp_id);
				shopCart_dsp.setDsp_name(dsp_name);
				shopCart_dsp.setDsp_sendcharge(dsp_sendcharge);
				JSONArray goods_itemss = sctObject
						.optJSONArray("goods_items");
				ArrayList<ShopCart> shopCartsgoods = new ArrayList<ShopCart>();
				// goods_items must exist on every shop entry. A JSONException on one item is
				// printed and only that item is skipped.
				for (int j = 0; j < goods_itemss.length(); j++) {
					try {
						JSONObject goodsitems = (JSONObject) goods_itemss
								.get(j);
						String sct_number = goodsitems.optString("sct_number");
						String sim_target_price = goodsitems
								.optString("sim_target_price");
						String sim_id = goodsitems.optString("sim_id");
						String sim_name = goodsitems.optString("sim_name");
						String sim_service_charge = goodsitems
								.optString("sim_service_charge");
						String sim_product_count = goodsitems
								.optString("sim_product_count");
						String sct_id = goodsitems.optString("sct_id");
						String sim_photo = goodsitems.optString("sim_photo");
						ShopCart shopCart = new ShopCart();
						shopCart.setSct_id(sct_id);
						shopCart.setSct_number(sct_number);
						shopCart.setSim_id(sim_id);
						shopCart.setSim_name(sim_name);
						shopCart.setSim_photo(sim_photo);
						shopCart.setSim_product_count(sim_product_count);
						shopCart.setSim_service_charge(sim_service_charge);
						shopCart.setSim_target_price(sim_target_price);
						shopCartsgoods.add(shopCart);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The list is stored even when it is empty, so a shop without goods still appears
				// as a key.
				goodss.put(shopCart_dsp, shopCartsgoods);
			}
		}

		return goodss;
	}

	/**
	 * Ordered counterpart to paseShopCart: it returns one ShoppingCartBean per shop, in response
	 * order, each holding its Goods. It also reads dsp_issend, dsp_start_send, dsp_busi_time and
	 * more goods fields than the map version.
	 */
	public ArrayList<ShoppingCartBean> paseShopCart_(ResultBody result) {
		ArrayList<ShoppingCartBean> dates = new ArrayList<ShoppingCartBean>();
		JSONArray array = result.getData().optJSONArray("items");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject sctObject = array.optJSONObject(i);
				String dsp_sendcharge = sctObject.optString("dsp_sendcharge");
				String dsp_name = sctObject.optString("dsp_name");
				String dsp_id = sctObject.optString("dsp_id");
				String dsp_issend = sctObject.optString("dsp_issend");
				String dsp_start_send = sctObject.optString("dsp_start_send");
				String dsp_busi_time = sctObject.optString("dsp_busi_time");
				ShoppingCartBean shopCart_dsp = new ShoppingCartBean();
				shopCart_dsp.setDsp_issend(dsp_issend);
				shopCart_dsp.setDsp_sendcharge(dsp_sendcharge);
				// dsp_id fills both MerID and Co_dsp_id.
				shopCart_dsp.setMerID(dsp_id);
				shopCart_dsp.setMerchantName(dsp_name);
				shopCart_dsp.setDsp_start_send(dsp_start_send);
				shopCart_dsp.setCo_dsp_id(dsp_id);
				shopCart_dsp.setDsp_busi_time(dsp_busi_time);
				shopCart_dsp.setDsp_sendcharge(dsp_sendcharge);
				JSONArray goods_itemss = sctObject
						.optJSONArray("goods_items");
				ArrayList<ShoppingCartBean.Goods> shopCartsgoods = new ArrayList<ShoppingCartBean.Goods>();
				for (int j = 0; j < goods_itemss.length(); j++) {
					try {
						JSONObject goodsitems = (JSONObject) goods_itemss
								.get(j);
						String sct_number = goodsitems.optString("sct_number");
						String sim_target_price = goodsitems
								.optString("sim_target_price");
						String sim_id = goodsitems.optString("sim_id");
						String sim_name = goodsitems.optString("sim_name");
						String sim_service_charge = goodsitems
								.optString("sim_service_charge");
						String sim_product_count = goodsitems
								.optString("sim_product_count");
						String sct_id = goodsitems.optString("sct_id");
						String sim_photo = goodsitems.optString("sim_photo");
						String sim_child_type = goodsitems
								.optString("sim_child_type");
						String sim_change_block = goodsitems
								.optString("sim_change_block");
						String sim_favorite_count = goodsitems
								.optString("sim_favorite_count");// 收藏量
						ShoppingCartBean.Goods shopCart = new ShoppingCartBean.Goods();
						shopCart.setSim_favorite_count(sim_favorite_count);
						shopCart.setSim_change_block(sim_change_block);
						// The cart row id sct_id becomes GoodsID, the product id sim_id becomes
						// ProductID, and sct_number becomes Number.
						shopCart.setGoodsID(sct_id);
						shopCart.setNumber(sct_number);
						shopCart.setProductID(sim_id);
						shopCart.setGoodsName(sim_name);
						shopCart.setGoodsLogo(sim_photo);
						shopCart.setSim_product_count(sim_product_count);
						shopCart.setSim_service_charge(sim_service_charge);
						// Both mkPrice and price get sim_target_price, so the two start out equal.
						shopCart.setMkPrice(sim_target_price);
						shopCart.setPrice(sim_target_price);
						shopCart.setSim_child_type(sim_child_type);
						shopCartsgoods.add(shopCart);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				shopCart_dsp.setGoods(shopCartsgoods);
				dates.add(shopCart_dsp);
			}
		}

		return dates;
	}

	/**
	 * Copies each items entry into a HarevetAddress field by field, eleven uad_ fields in all, and
	 * absent keys become empty strings. A new object is made on each pass, so list entries never
	 * share state.
	 */
	public ArrayList<HarevetAddress> HarevetAddress(ResultBody result) {
		JSONArray array = result.getData().optJSONArray("items");
		ArrayList<HarevetAddress> harevetAddresslist = new ArrayList<HarevetAddress>();
		HarevetAddress address = null;
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				try {
					address = new HarevetAddress();
					JSONObject root = (JSONObject) array.get(i);
					String uad_modify_date = root
							.optString("uad_modify_date");
					String uad_zip_code = root.optString("uad_zip_code");
					String uad_province = root.optString("uad_province");
					String uad_default_add = root.optString("uad_default_add");
					String uad_district = root.optString("uad_district");
					String uad_create_time = root.optString("uad_create_time");
					String uad_id = root.optString("uad_id");
					String uad_reciever_tel = root
							.optString("uad_reciever_tel");
					String uad_reciever_name = root
							.optString("uad_reciever_name");
					String uad_city = root.optString("uad_city");
					String uad_add_detail = root.optString("uad_add_detail");
					address.setUad_modify_date(uad_modify_date);
					address.setUad_zip_code(uad_zip_code);
					address.setUad_province(uad_province);
					address.setUad_default_add(uad_default_add);
					address.setUad_district(uad_district);
					address.setUad_create_time(uad_create_time);
					address.setUad_id(uad_id);
					address.setUad_reciever_tel(uad_reciever_tel);
					address.setUad_reciever_name(uad_reciever_name);
					address.setUad_city(uad_city);
					address.setUad_add_detail(uad_add_detail);
					harevetAddresslist.add(address);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return harevetAddresslist;
	}

	/**
	 * Gson-maps data.items into OrderBean objects; ParseOrderTo instead builds them by hand from a
	 * product-detail string.
	 */
	public ArrayList<OrderBean> paseOrdes(ResultBody result) {
		ArrayList<OrderBean> list = new ArrayList<OrderBean>();
		JSONArray items = result.getData().optJSONArray("items");
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject jsonObject = items.optJSONObject(i);
				OrderBean bean = parseFromJson(jsonObject.toString(),
						OrderBean.class);
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * Turns a configuration JSON string into its item list. It returns null, not an empty list,
	 * when json is null or empty or when the parsed item list is null or empty, so callers must
	 * check the result before passing it to setDtasend.
	 */
	public ArrayList<ItemCfgBean.CfgBean> setConfiguration(String json) {
		if (!("").equals(json) && !TextUtils.isEmpty(json)) {
			// A separate Gson instance is built here instead of using the shared field.
			ItemCfgBean cfgBean = new Gson().fromJson(json, ItemCfgBean.class);
			ArrayList<ItemCfgBean.CfgBean> cfgBeanlist = cfgBean.getItem();
			if (cfgBeanlist != null && cfgBeanlist.size()>0){
				return cfgBeanlist;
			}
		}
		return null;
	}

	/**
	 * Sets each cart good's soi_send_scope from the configuration entries, walking shops and then
	 * goods in list order with one counter k. For example, shops holding 2 and 3 goods use entries
	 * 0–1 for the first shop and 2–4 for the second. The goods objects are changed in place and
	 * the same list is returned.
	 */
	public ArrayList<ShoppingCartBean> setDtasend(ArrayList<ShoppingCartBean> shoppingCartlist,ArrayList<ItemCfgBean.CfgBean> cfgBeanlist) {
		ArrayList<ShoppingCartBean.Goods> goodsCart = null;
		int k = 0;
		for (int i = 0; i < shoppingCartlist.size(); i++) {
			goodsCart=shoppingCartlist.get(i).getGoods();
			for (int j = 0; j <goodsCart.size(); j++) {
				// The config entry is chosen by the goods' position across all shops in order, so
				// cfgBeanlist must hold at least as many entries as there are goods in the cart,
				// or get(k) throws.
				goodsCart.get(j).setSoi_send_scope(cfgBeanlist.get(k++).getTc_is_send());
			}
		}
		return  shoppingCartlist;
	}
}
