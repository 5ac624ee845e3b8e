/*
 * Keeps the app's user, location, search-history and miscellaneous settings as key/value pairs
 * through SPUtils, always against the MyApplication.getIns() context, so every method is static
 * and state lives only in that store. Getters cast the stored value to the type of the default
 * they pass, so each key must keep one value type across writers. saveUser fills the profile keys
 * after login, removeUser blanks most of them, and isLogin decides login purely from the ccr_id
 * key. City selection also reads the City table through CDbUtil to turn a stored city name into an
 * id.
 */
package com.dalrebex.user.util;

import android.text.TextUtils;

import com.c.util.StringUtil;
import com.dorvivia.City;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.bean.UsrBean_1;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 用户相关数据的存取类
 */
public class UserCenter {

	/**
	 * Returns false when the "wechat" flag was never written; setWeChat and removeUser write it.
	 */
	public static boolean getWeChat()
	{
		return (boolean) SPUtils.get(MyApplication.getIns(), "wechat", false);
	}

	/**
	 * Overwrites "datanew" with aix followed by ".*" and "xyz456"; the same key is read by
	 * getstrKey and getCAO, replaced by the no-argument setCAO and extended by setcaokey.
	 */
	public static   void setCAO(String aix)
	{
		StringBuffer sbf = new StringBuffer();
		sbf.append(aix);
		sbf.append(".*");
		sbf.append("xyz456");
		SPUtils.put(MyApplication.getIns(), "datanew",sbf.toString() );
	}
	public static String getWeChatNme() {
		// With nothing stored the fixed text 微信账号已经绑定 comes back instead of an empty string, so an
		// empty result only appears after removeUser writes "".
		return (String) SPUtils.get(MyApplication.getIns(), "wechatname", "微信账号已经绑定");
	}

	/**
	 *获取选择的区域ID
	 *
	 */
	public static String getSelectAREId() {
		return (String) SPUtils.get(MyApplication.getIns(), "areid", "");
	}

	/**
	 *获取当前街道
	 *
	 */
	public static String getStreet() {
		return (String) SPUtils.get(MyApplication.getIns(), "street", "");
	}

	/**
	 *获取用户协议状态
	 *
	 */
	public static boolean getUserAgreement() {
		return (boolean) SPUtils.get(MyApplication.getIns(), "useragreement", false);
	}

	/**
	 *设置用户协议状态
	 *
	 */
	public static void setUserAgreement(boolean useragreement) {
		SPUtils.put(MyApplication.getIns(),"useragreement", useragreement);
	}


	/**
	 *获取所有界面是否引导用户过状态
	 *
	 */
	public static boolean getNavigation() {
		return (boolean) SPUtils.get(MyApplication.getIns(), "navigation", false);
	}

	/**
	 *设置所有界面是否引导用户过状态
	 *
	 */
	public static void setNavigation(boolean navigation) {
		SPUtils.put(MyApplication.getIns(),"navigation", navigation);
	}

	/**
	 *设置当前街道
	 *
	 * @param street
	 */
	public static void setStreet(String street) {
		// The "" + concatenation turns a null street into the four-letter text "null", which
		// TextUtils.isEmpty does not treat as empty.
		SPUtils.put(MyApplication.getIns(),
				"street", "" + street);
	}

	/**
	 *设置所选区域Id
	 *
	 * @param areId
	 */
	public static void setSelectAREId(String areId) {
		// The same "areid" key is also rewritten by the setSelectCityShow overloads: cleared by
		// the two-argument one, set to area_id by the three-argument one.
		SPUtils.put(MyApplication.getIns(),
				"areid", "" + areId);
	}
	/**
	 *获取所选城市Id
	 *
	 */
	public static String getSelectCityId() {
		// "ctyareid" is only written by the setSelectCityShow methods, which fill it from the
		// database lookup of the stored city name.
		return (String) SPUtils.get(MyApplication.getIns(), "ctyareid", "");
	}

	/**
	 *设置选择的区域
	 *
	 * @param areaName
	 */
	public static void setSelectAREName(String areaName) {
		SPUtils.put(MyApplication.getIns(),
				"location_set_AREA", "" + areaName);
	}


	/**
	 *获取选择的区域，未设置时为全城
	 *
	 */
	public static String getSelectAREName() {
		String area = (String) SPUtils.get(MyApplication.getIns(), "location_set_AREA", "");
		// An unset or empty area falls back to 全城, so callers never get an empty area name here.
		if(TextUtils.isEmpty(area)) {
			area ="全城";
		}
		return area;
	}


	/**
	 *获取选择的城市
	 *
	 */
	public static String getSelectCityName() {
		return (String) SPUtils.get(MyApplication.getIns(), "location_set_city", "");
	}


	/**
	 *获取版本号
	 *
	 */
	public static String getVersionNumber() {
		return (String) SPUtils.get(MyApplication.getIns(), "versionnumber", "");
	}


	/**
	 *获取确定的城市
	 *
	 */
	public static String getSureCityName() {
		return (String) SPUtils.get(MyApplication.getIns(), "location", "");
	}

	/**
	 *在数据库获取选择城市的ID
	 *
	 * @param data
	 */
	public static String getSelectCityFromDb(String data) {
		// Returns "" for empty input, no matching row or a DbException, and the fixed id "000000"
		// for 全国; otherwise the id of the first City whose cty_name contains data.
		if(!StringUtil.isStringEmpty(data)) {
			/**
			 * 全国默认000000
			 */
			if(data.equals("全国"))
			{
				return "000000";
			}
			else {
				City area = null;
				try {
					// The pattern wraps data in % on both sides, so for data 广州 any cty_name
					// containing it matches and findFirst keeps only the first row, or null when
					// none match.
					area = CDbUtil.getDbManager().selector(City.class).where("cty_name", "like", "%" + data + "%").findFirst();
					if (area != null) {
						return area.getCty_id();
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}

		}
		return "";
	}

	/**
	 *在数据库获取选择的城市
	 *
	 * @param data
	 */
	public static City getSelectCityNew(String data) {
		// Same contains-match query as getSelectCityFromDb, but returns the whole City and has no
		// 全国 case; null means empty input, no match or a DbException.
		if(!StringUtil.isStringEmpty(data)) {

			City area = null;
			try {
				area = CDbUtil.getDbManager().selector(City.class).where("cty_name", "like", "%" + data + "%").findFirst();
				if (area != null) {
					return area;
				}
			} catch (DbException e) {
				e.printStackTrace();
			}


		}
		return null;
	}

	/**
	 *在数据库获取选择城市的ID
	 *
     */
	public static String getSelectCityFromDb() {
		// Reads the city name that setSelectCityShow and setSelectCityShow1 store under
		// "location_set_city", then resolves it exactly like getSelectCityFromDb(String).
		String data = (String) SPUtils.get(MyApplication.getIns(), "location_set_city", "");

		if(!StringUtil.isStringEmpty(data)) {

 			/**
			 * 全国默认000000
			 */
			if(data.equals("全国"))
			{
				return "000000";
			}
			else {
				City area = null;
				try {
					area = CDbUtil.getDbManager().selector(City.class).where("cty_name", "like", "%" + data + "%").findFirst();
					if (area != null) {
						return area.getCty_id();
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}
	/**
	 *设置用户名称
	 *
	 */
	public static void setCcr_name(String
									 name) {
		// As in the other setters, "" + name stores the text "null" when name is null.
		SPUtils.put(MyApplication.getIns(),
				"ccr_name", "" + name);
	}


	/**
	 *设置显示的地址名
	 *
	 */
	public static void setPoiName(String data) {
		SPUtils.put(MyApplication.getIns(),
				"poi_name", "" + data);
	}

	public static String getPoiName() {
		return (String) SPUtils.get(MyApplication.getIns(), "poi_name", "");
	}

	/**
	 *保存alis
	 *
	 * @param name
	 */
	public static void setAlis(String name) {
		SPUtils.put(MyApplication.getIns(),
				"alis", "" + name);
	}


	/**
	 *删除alis
	 *
	 */
	public static void removeAlis() {
		// Removes the key rather than blanking it; getAlis then falls back to its "" default.
		SPUtils.remove(MyApplication.getIns(), "alis");
	}

	public static String getAlis() {
		return (String) SPUtils.get(MyApplication.getIns(), "alis", "");
	}

	/**
	 *设置版本号
	 *
	 * @param ver
	 */
	public static void setVersionNumber(String ver) {
		SPUtils.put(MyApplication.getIns(),
				"versionnumber", "" + ver);
	}
	/**
	 * 设置用户头像
	 *
	 * @param avatar
	 */
	public static void setCcr_avatar(String avatar) {
		SPUtils.put(MyApplication.getIns(),
				"ccr_avatar", "" + avatar);
	}

	/**
	 * 设置用户性别
	 *
	 * @param gender
	 */
	public static void setCcr_gender(String gender) {
		SPUtils.put(MyApplication.getIns(),
				"ccr_gender", "" + gender);
	}

	public static void saveUser(UsrBean_1 user) {

		// user.getData() must not be null, since its fields are read right away.
		UsrBean_1.Data ub =user.getData();
		String app_token = ub.getApp_token();
		String ccr_avatar = ub.getCcr_avatar();
		String ccr_birthday = ub.getCcr_birthday();
		String ccr_email = ub.getCcr_email();
		String ccr_gender = ub.getCcr_gender();
		String ccr_id = ub.getCcr_id();
		String ccr_mobile = ub.getCcr_mobile();
		String ccr_name = ub.getCcr_name();
		String ccr_userName = ub.getCcr_userName();
		String ccr_city_id = ub.getCcr_city_id();
 		String cfiCount = ub.getCfiCount();
		String cfsCount = ub.getCfsCount();
		String ictCount = ub.getIctCount();
		/**
		 * 存储会员的推荐码
		 */
		SPUtils.put(MyApplication.getIns(), "ccr_reg_code", ub.getCcr_reg_code());
		// Unlike the fields below, ccr_reg_code above is written with no emptiness check, so an
		// empty code from the server replaces the stored one.
		String tag = ub.getTag1();

 			/**
			 * 非空时分别存储
			 */
			if (!TextUtils.isEmpty(ictCount)) {
				// Each field is written only when non-empty, so a partial response keeps the
				// earlier stored value instead of clearing it.
				SPUtils.put(MyApplication.getIns(), "ictCount", ictCount);
			}
		if (!TextUtils.isEmpty(tag)) {
			SPUtils.put(MyApplication.getIns(), "TAG1", tag);
		}
			if (!TextUtils.isEmpty(cfsCount)) {
				SPUtils.put(MyApplication.getIns(), "cfsCount", cfsCount);
			}
			if (!TextUtils.isEmpty(cfiCount)) {
				SPUtils.put(MyApplication.getIns(), "cfiCount", cfiCount);
		}
		if (!TextUtils.isEmpty(ccr_city_id)) {
			SPUtils.put(MyApplication.getIns(), "ccr_city_id", ccr_city_id);
		}

		if (!TextUtils.isEmpty(app_token)) {
			SPUtils.put(MyApplication.getIns(), "app_token", app_token);
		}
		if (!TextUtils.isEmpty(ccr_avatar)) {
			SPUtils.put(MyApplication.getIns(), "ccr_avatar", ccr_avatar);
		}
		if (!TextUtils.isEmpty(ccr_birthday)) {
			SPUtils.put(MyApplication.getIns(), "ccr_birthday", ccr_birthday);
		}
		if (!TextUtils.isEmpty(ccr_email)) {
			SPUtils.put(MyApplication.getIns(), "ccr_email", ccr_email);
		}
		if (!TextUtils.isEmpty(ccr_gender)) {
			SPUtils.put(MyApplication.getIns(), "ccr_gender", ccr_gender);
		}
		if (!TextUtils.isEmpty(ccr_id)) {
			SPUtils.put(MyApplication.getIns(), "ccr_id", ccr_id);
		}
		if (!TextUtils.isEmpty(ccr_mobile)) {
			SPUtils.put(MyApplication.getIns(), "ccr_mobile", ccr_mobile);
		}
		if (!TextUtils.isEmpty(ccr_name)) {
			SPUtils.put(MyApplication.getIns(), "ccr_name", ccr_name);
		}
		if (!TextUtils.isEmpty(ccr_userName)) {
			SPUtils.put(MyApplication.getIns(), "ccr_userName", ccr_userName);
		}
	}
	public static void setCcr_mobile(String mobile) {
		// Stores mobile as given, without the "" + conversion the other setters use.
		SPUtils.put(MyApplication.getIns(), "ccr_mobile", mobile);
	}

	/**
	 * 清空用户数据
	 */
	public static void removeUser() {
		// Blanks the keys by writing "" (and false for "wechat") rather than removing them; TAG1,
		// the count keys, ccr_city_id and ccr_reg_code written by saveUser keep their values.
		SPUtils.put(MyApplication.getIns(), "bd_phone", "");
		SPUtils.put(MyApplication.getIns(), "app_token", "");
		SPUtils.put(MyApplication.getIns(), "ccr_avatar", "");
		SPUtils.put(MyApplication.getIns(), "ccr_birthday", "");
		SPUtils.put(MyApplication.getIns(), "ccr_email", "");
		SPUtils.put(MyApplication.getIns(), "ccr_gender", "");
		SPUtils.put(MyApplication.getIns(), "ccr_id", "");
		SPUtils.put(MyApplication.getIns(), "ccr_mobile", "");
		SPUtils.put(MyApplication.getIns(), "ccr_name", "");
		SPUtils.put(MyApplication.getIns(), "ccr_userName", "");
		SPUtils.put(MyApplication.getIns(), "wechatname", "");
		SPUtils.put(MyApplication.getIns(), "wechat", false);


	}


	/**
	 * 是否登陆
	 *
	 * @return
	 */
	public static boolean isLogin() {
 		String ccr_id = (String) SPUtils.get(MyApplication.getIns(), "ccr_id", "");
		// Login depends only on ccr_id: saveUser sets it from a non-empty id and removeUser writes
		// "" to it.
		if (StringUtil.isStringEmpty(ccr_id)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 获取用户生日
	 *
	 * @return
	 */
	public static String getCcr_birthday() {
		return (String) SPUtils.get(MyApplication.getIns(), "ccr_birthday", "");
	}

	/**
	 * 获取用户邮箱
	 *
	 * @return
	 */
	public static String getCcr_email() {
		return (String) SPUtils.get(MyApplication.getIns(), "ccr_email", "");
	}

	/**
	 * 获取用户手机
	 *
	 * @return
	 */
	public static String getCcr_mobile()
	{
		return (String) SPUtils.get(MyApplication.getIns(), "ccr_mobile", "");
	}
	/**
	 * 获取用户的名称
	 *
	 * @return
	 */
	public static String getCcr_userName() {
		return (String) SPUtils.get(MyApplication.getIns(), "ccr_userName", "");
	}

	/**
	 * 从共享参数中获取用户性别
	 *
	 * @return
	 */
	public static String getCcr_gender() {
		return (String) SPUtils.get(MyApplication.getIns(), "ccr_gender", "");
	}


	/**
	 * 从共享参数中获取用户头像
	 *
	 * @return
	 */
	public static String getCcr_avatar() {
		return (String) SPUtils.get(MyApplication.getIns(), "ccr_avatar", "");
	}

	/**
	 * 从共享参数中获取用户名称
	 *
	 * @return
	 */
	public static String getCcr_name() {
		return (String) SPUtils.get(MyApplication.getIns(), "ccr_name", "");
	}


	/**
	 * 从共享参数中获取用户ID
	 *
	 * @return
	 */
	public static String getCcr_id() {
		return (String) SPUtils.get(MyApplication.getIns(), "ccr_id", "");
	}

	/**
	 * 从共享参数中获取app_token
	 *
	 * @return
	 */
	public static String getApp_token() {
		return (String) SPUtils.get(MyApplication.getIns(), "app_token", "");
	}

	public static String getLatitude() {
		// Defaults to the text "0" so callers parsing it as a number get a value even before
		// setLocation runs.
		return (String) SPUtils.get(MyApplication.getIns(), "latitude", "0");
	}

	public static String getLongitude() {
		return (String) SPUtils.get(MyApplication.getIns(), "longitude", "0");
	}

	/**
	 *确定当前选择的城市
	 *
	 * @param city
	 */
	public static void setSureCity(String city) {
		SPUtils.put(MyApplication.getIns(), "location", "" + city);
	}


	/**
	 * 设置用户选择的城市
	 *
	 * @param city1
	 * @param data
	 */
	public static void setSelectCityShow(String city1,String data) {
		// location_set_city must be written before "ctyareid", because getSelectCityFromDb() reads
		// that key to compute the id stored last.
		SPUtils.put(MyApplication.getIns(),
				"location_set_city", "" + city1);
		SPUtils.put(MyApplication.getIns(),
				"location_set_AREA", "" + data);
		SPUtils.put(MyApplication.getIns(),
				"areid", "");
		SPUtils.put(MyApplication.getIns(),
				"ctyareid", "" + getSelectCityFromDb());
	}

	/**
	 * 设置用户选择的城市
	 *
	 * @param city1
	 * @param data
	 * @param area_id
	 */
	public static void setSelectCityShow(String city1,String data,String area_id) {
		SPUtils.put(MyApplication.getIns(),
				"location_set_city", "" + city1);
		SPUtils.put(MyApplication.getIns(),
				"location_set_AREA", "" + data);
		// area_id is stored as given, without the "" + conversion, so a null value goes straight
		// to SPUtils.
		SPUtils.put(MyApplication.getIns(),
				"areid", area_id);
		SPUtils.put(MyApplication.getIns(),
				"ctyareid", "" + getSelectCityFromDb());
	}

	/**
	 * Same as setSelectCityShow but leaves "areid" untouched.
	 */
	public static void setSelectCityShow1(String city1,String area1) {

		SPUtils.put(MyApplication.getIns(),
				"location_set_city", "" + city1);
		SPUtils.put(MyApplication.getIns(),
				"location_set_AREA", "" + area1);
		SPUtils.put(MyApplication.getIns(),
				"ctyareid", "" + getSelectCityFromDb());
	}
	/**
	 * 设置经纬度
	 *
	 * @param latitude
	 * @param longitude
	 */
	public static void setLocation(double latitude, double longitude) {
		// Doubles are stored as text, e.g. latitude 23.1 becomes "23.1", which getLatitude returns
		// as a String.
		SPUtils.put(MyApplication.getIns(),
				"latitude", "" + latitude);
		SPUtils.put(MyApplication.getIns(),
				"longitude", "" + longitude);
	}

	/***
	 * 定位
	 * @param locaiont
	 */
	public static void setCityString(String locaiont){
		// "citystring" is separate from "location_set_city" and "location"; writing one does not
		// change the others.
		SPUtils.put(MyApplication.getIns(),
				"citystring", "" + locaiont);

	}

	/***
	 * 区域
	 * @param locaiont
	 */
	public static void setDistrictString(String locaiont){
		SPUtils.put(MyApplication.getIns(),
				"district", "" + locaiont);

	}
	public static String getDistrict(){
		return (String) SPUtils.get(MyApplication.getIns(), "district", "");
	}
	public static String getCityString(){
				return (String) SPUtils.get(MyApplication.getIns(), "citystring", "");
	}
	/**
	 * 设置当前城市id
	 *
	 * @param cityid
	 */
	public static void setCityId(String cityid) {
		// "current_cityid" is independent of "ctyareid"; nothing here derives one from the other.
		SPUtils.put(MyApplication.getIns(),
				"current_cityid", "" + cityid);
	}

	/**
	 * 设置是否绑定微信
	 *
	 * @param bound
	 */
	public static void setWeChat(boolean bound) {
		SPUtils.put(MyApplication.getIns(),
				"wechat", bound);
	}

	/**
	 * 获取当前城市id
	 *
	 *
	 */
	public static String getCityId() {
		return (String) SPUtils.get(MyApplication.getIns(), "current_cityid", "");
	}



	public static void setWeChatName(String name) {

		SPUtils.put(MyApplication.getIns(),"wechatname",name);
	}

	/**
	 * 获取用户的tag
	 *
	 * @return
	 */
	public static String getTag1() {


		// TAG1 is only written by saveUser when the response carries a non-empty tag.
		return (String) SPUtils.get(MyApplication.getIns(), "TAG1", "");
	}

	/**
	 * 获取存储的CAO
	 *
	 * @return
	 */
	public static String getstrKey() {


		return (String) SPUtils.get(MyApplication.getIns(), "datanew", "");
	}


	/**
	 * Replaces "datanew" with a fixed value built the same way as setCAO(String) with "xyz456" as
	 * the prefix.
	 */
	public static   void setCAO()
	{
		StringBuffer sbf = new StringBuffer();
		sbf.append("xyz456");
		sbf.append(".*");
		sbf.append("xyz456");
		SPUtils.put(MyApplication.getIns(), "datanew",sbf.toString() );
	}

	public static   String getCAO()
	{
		return (String) SPUtils.get(MyApplication.getIns(), "datanew","");
	}

	/**
	 * Each call appends one "." to the current "datanew" value; with nothing stored the result is
	 * ".".
	 */
	public static   void setcaokey()
	{
		StringBuffer sbf = new StringBuffer();

		String aix = getCAO();
		sbf.append(aix);
		sbf.append(".");
		SPUtils.put(MyApplication.getIns(), "datanew",sbf.toString() );
	}



	/**
	 *获取web版本
	 *
	 *
	 */
	public static String getWeVer() {
		return (String) SPUtils.get(MyApplication.getIns(), "webver", "");
	}


	public static void setWeVer(String weidata) {
		SPUtils.put(MyApplication.getIns(),
				"webver", weidata);
	}

	/**
	 * 存储注册码
	 *
	 * @param reg_code
	 */
	public static void setccr_reg_code(String reg_code) {
		SPUtils.put(MyApplication.getIns(),
				"ccr_reg_code", reg_code);
	}
	/**
	 * 获取注册码
	 *
	 *
	 */
	public static String getccr_reg_code() {
		return (String) SPUtils.get(MyApplication.getIns(), "ccr_reg_code", "");
	}

	/**
	 * 保存首页图片、路径和id
	 *
	 * @param pothoes
	 * @param path
	 * @param id
 	 */
	public static void setIndexPath(String pothoes,String path,String id) {
		// The three keys are written one after another, and the matching getAix_ getters read them
		// back separately.
		SPUtils.put(MyApplication.getIns(),
				"aix_photo", pothoes);
		SPUtils.put(MyApplication.getIns(),
				"aix_path", path);
		SPUtils.put(MyApplication.getIns(),
				"aix_id", id);
	}

	public static String getAix_photo() {
		return (String) SPUtils.get(MyApplication.getIns(), "aix_photo", "");
	}
	public static String getAix_path() {
		return (String) SPUtils.get(MyApplication.getIns(), "aix_path", "");
	}
	public static String getAix_id() {
		return (String) SPUtils.get(MyApplication.getIns(), "aix_id", "");
	}


	/**
	 * 设置系统码
	 *
	 * @param code
	 */
	public static void setSystemCode(String code) {
		SPUtils.put(MyApplication.getIns(),
				"system_code", code);
	}
	public static String getSystemCode() {
		String code = (String) SPUtils.get(MyApplication.getIns(), "system_code", "");
		// An empty or unset code falls back to the built-in constant, so this never returns "".
		if(TextUtils.isEmpty(code))
		{
			code="xyz456.*xyz456.*xyz456.*xyz456.*";
		}
		return code;
	}
	/**
	 * 保存传递过来的地址数据
	 *
	 * @param address
	 */
	public static void setDataAddress(String address) {
		SPUtils.put(MyApplication.getIns(),
				"dataaddress", address);
	}

	public static String getDataAddress() {
		return (String) SPUtils.get(MyApplication.getIns(), "dataaddress", "");
	}

	/**
	 * 历史搜索
	 *
	 * @return
	 */
	public static String[] getHistoricalSearch() {
		// Returns null, not an empty array, when no history is stored, so callers must check for
		// null.
		String history = (String) SPUtils.get(MyApplication.getIns(), "historical_search", "");
		String[] array = null;
		if(!TextUtils.isEmpty(history)) {
			array = history.split(",");
		}
		return array;
	}

	/**
	 * 设置历史搜索
	 *
	 * @param text
	 */
	public static void setHistoricalSearch(String text) {
		// text must be non-null when no history is stored, since history is then set to text and
		// split directly.
		String history = (String) SPUtils.get(MyApplication.getIns(), "historical_search", "");
		if(!TextUtils.isEmpty(history)) {
			history = history + "," + text;
		} else {
			history = text;
		}

		String historyText = history;
		// split drops trailing empty strings, so adding "" to "a" gives "a," which splits back to
		// just ["a"].
		String[] copy = historyText.split(",");
		List<String> entries = Arrays.asList(copy);
		//去除每个条目的重复元素
		HashSet hashSet = new HashSet<>(entries);
		String result = "";
		// The rebuilt list follows the HashSet's iteration order, so entries are not kept in the
		// order they were added: adding "a" to "a,b" yields the two entries a and b once each, in
		// set order.
		for (Iterator<String> it = hashSet.iterator(); it.hasNext();) {
			String entry = it.next();
			if(!TextUtils.isEmpty(result)) {
				result = result + "," + entry;
			} else {
				result = entry;
			}
		}
		SPUtils.put(MyApplication.getIns(),
				"historical_search", "" + result);
 	}

	/**
	 * 删除历史搜索
	 */
	public static void removeHister() {
		// Writes "" rather than removing the key, which getHistoricalSearch then reports as null.
		SPUtils.put(MyApplication.getIns(),
				"historical_search", "");
	}
}
