/*
 * Applies one selected coupon to a shopping cart's price and turns the cart into the request data
 * for placing orders, including group-buy orders. setItemBean stores the coupon, and
 * calculatePrice then dispatches on its value type and scope, walking every good of every cart
 * group to find matching items and marking the coupon effective once it applies. That effective
 * flag is the shared state: JsonData and both getmtParams variants read it to decide whether a
 * coupon id goes into the order, so calculatePrice has to run first for a coupon to be sent. The
 * setGroupitem methods build group-buy order parameters from the first cart group.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.bean.CoupShowBean;
import com.dalrebex.user.bean.HarevetAddress;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.logsystem.LogInModel;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.order.bean.ShipAddressItemBean;
import com.dalrebex.user.pay.NewPayActivity;
import com.dalrebex.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计算优惠券
 */
public class DiscountTypeCal {
    /**
     * Used to show toasts and the loading dialog and to start the payment screen.
     */
    private Context context;
    /**
     * The selected coupon, where null means no coupon. Its effective flag is set by the
     * calculation methods and read when the order data is built, and nothing in this class clears
     * it.
     */
    private CoupShowBean.DataBean.ItemsBean itembean;
    /**
     * Called by the HarevetAddress overload of setGroupitem after the payment screen is started,
     * so it must be set before that request succeeds.
     */
    private Discounlisten discounlisten;

    public DiscountTypeCal(Context context) {
        this.context = context;
    }

    /**
     * Storing a coupon does not touch its effective flag, so calculatePrice has to run again
     * before the new coupon's id is sent.
     */
    public void setItemBean(CoupShowBean.DataBean.ItemsBean itembean) {
        this.itembean = itembean;
    }

    /**
     * 计算优惠方案
     *
     * @param arrayList
     * @param price
     * @return
     */
    public double calculatePrice(ArrayList<ShoppingCartBean> arrayList, String price) {
        // Stays 0 when cp_value_type is none of "0", "1" or "2", so an unknown type yields a price
        // of 0 rather than the original price.
        double discountprice = 0;
        //没有优惠券时直接返回原价
        if (itembean == null) {
            return Double.valueOf(price);
        }
        // cp_value_type picks the rule. "0" applies cp_value shop-wide through
        // Arith.calculateAmount or per item through discountVolume. "1" passes cp_value straight
        // to Arith.offerAmount. "2" applies cp_value only once the cp_full threshold is reached.
        String cp_value_type = itembean.getCp_value_type();
        String type = itembean.getType();
        cp_value_type = TextUtils.isEmpty(cp_value_type) ? "" : cp_value_type;
        if (cp_value_type.equals("0")) {
            //店铺
            if (type.equals("Shop")) {
                // A "0" shop coupon counts as effective unconditionally and is applied to the
                // whole price. Any other scope only counts when discountVolume finds matching
                // goods.
                itembean.setEffective(true);
                discountprice = Arith.calculateAmount(price, itembean.getCp_value());
            } else {
                // discountVolume returns the saving on matching goods, which goes with the full
                // price to Arith.offerAmount. A "shop" type in another letter case also lands here
                // and gets a saving of 0.
                discountprice = Arith.offerAmount(price, discountVolume(arrayList));
            }
        } else if (cp_value_type.equals("1")) {
            // Type "1" is effective for every scope, with no check against the cart.
            itembean.setEffective(true);
            discountprice = Arith.offerAmount(price, itembean.getCp_value());
        } else if (cp_value_type.equals("2")) {
            //全额抵扣
            double couponAmount = 0;
            // For a shop coupon the whole order price must reach cp_full. For example, cp_full
            // "100" with price "80" leaves couponAmount at 0, so the toast shows and the flag is
            // not set.
            if (type.equals("Shop")) {
                String cp_full = itembean.getCp_full();
                if (Double.valueOf(price) >= Double.valueOf(cp_full)) {
                    itembean.setEffective(true);
                    couponAmount = Double.valueOf(itembean.getCp_value());
                }
            } else {
                // Scoped coupons compare cp_full against the total of the matching goods only,
                // through reductionCoupon and fullCalculation.
                couponAmount = reductionCoupon(arrayList);
            }
            // Zero means the threshold was missed or the scope was not recognised. The price still
            // goes through offerAmount, with 0 as the amount.
            if (couponAmount <= 0) {
                ToastUtils.showToast(context, "优惠券不可用");
            }
            discountprice = Arith.offerAmount(price, couponAmount);
        }
        return discountprice;
    }

    /**
     * 计算全额抵扣（抵扣金额比实际支付多，增加提示）
     *
     * @param arrayList
     * @return
     */
    private double reductionCoupon(ArrayList<ShoppingCartBean> arrayList) {
        // Matching ignores case here, so a "shop" type that missed the exact "Shop" check in
        // calculatePrice ends up in the last branch.
        String platform = itembean.getType();
        platform = TextUtils.isEmpty(platform) ? "" : platform;
        double amount = 0;
        //cp_pro_id,cp_sub_item_id,cp_item_id
        //单品
        if (platform.equalsIgnoreCase("product")) {
            // Each scope compares a different coupon id against a different field of each good:
            // the product id, the child type or the parent type.
            amount = fullCalculation(arrayList, platform, itembean.getCp_pro_id());
        } else if (platform.equalsIgnoreCase("Type")) {
            //小类
            amount = fullCalculation(arrayList, platform, itembean.getCp_sub_item_id());
        } else if (platform.equalsIgnoreCase("parent")) {
            //大类
            amount = fullCalculation(arrayList, platform, itembean.getCp_item_id());
        } else if (platform.equalsIgnoreCase("Shop")) {
            //防止店铺到这边来
            amount = Double.valueOf(itembean.getCp_value());
        }
        // A "shop" type returns cp_value with no cp_full check and without marking the coupon
        // effective. Any unrecognised type returns 0.
        return amount;
    }

    /**
     * 满减全额抵扣计算
     *
     * @param arrayList
     * @param platform
     * @param id
     */
    private double fullCalculation(ArrayList<ShoppingCartBean> arrayList, String platform, String id) {
        // Sums the line totals of every good whose scope field equals id, then tests that sum
        // against cp_full. For example, if Arith.mul gives 60 and 50 for two matching goods, the
        // sum of 110 reaches a cp_full of 100, so cp_value is returned and the coupon is marked
        // effective. With only the first good, 60 falls short and 0 is returned.
        double matchedAmount = 0;
        String productID = "";
        for (int i = 0; i < arrayList.size(); i++) {
            ArrayList<ShoppingCartBean.Goods> goods = arrayList.get(i).getGoods();
            for (int m = 0; m < goods.size(); m++) {
                ShoppingCartBean.Goods good = goods.get(m);

                    // When called from reductionCoupon, platform is always one of these three
                    // scopes, so productID is reassigned for every good.
                    if (platform.equalsIgnoreCase("product")) {
                        productID =good.getProductID();
                    } else if (platform.equalsIgnoreCase("Type")) {
                        productID = good.getSim_child_type();
                    } else if (platform.equalsIgnoreCase("parent")) {
                        productID = good.getSim_type_id();
                    }
                    //判断选择商品是否与优惠券类型一致
                    if (id.equals(productID)){
                        String pdq_number = good.getNumber();
                        String price = good.getPrice();
                        matchedAmount += Arith.mul(price, pdq_number);
                    }

            }
        }
        String cp_value = itembean.getCp_value();

        // The threshold counts only the matched goods, not the whole order, and an equal amount
        // counts as reached.
        if (matchedAmount >= Double.valueOf(itembean.getCp_full())) {
            itembean.setEffective(true);
            return Double.valueOf(cp_value);
        }
        return 0;
    }

    /**
     * 计算折扣券的时候优惠都是多少
     *
     * @param arrayList
     * @return
     */
    public double discountVolume(ArrayList<ShoppingCartBean> arrayList) {
        // Only "product", "Type" and "parent" produce a saving, compared without regard to case.
        // "Shop" or any other type returns 0.
        String platform = itembean.getType();
        platform = TextUtils.isEmpty(platform) ? "" : platform;
        double disPrice = 0;
        //cp_pro_id,cp_sub_item_id,cp_item_id
        //单品
        if (platform.equalsIgnoreCase("product")) {
            disPrice = productDiscount(arrayList);
        } else if (platform.equalsIgnoreCase("Type")) {
            //小类
            disPrice = typeDiscount(arrayList, platform);
        } else if (platform.equalsIgnoreCase("parent")) {
            //大类
            disPrice = typeDiscount(arrayList, platform);
        }

        return disPrice;
    }

    /**
     * 大类多优惠是指优惠了多少钱
     *
     * @param arrayList
     * @param platform
     * @return
     */
    public double typeDiscount(ArrayList<ShoppingCartBean> arrayList, String platform) {
        // productId is the coupon's target category. productID is reassigned for each good, and is
        // set to "" for an unknown platform so that nothing matches.
        String cp_value = itembean.getCp_value();
        String productID, productId = "";
        if (platform.equalsIgnoreCase("Type")) {
            productId = itembean.getCp_sub_item_id();
        } else if (platform.equalsIgnoreCase("parent")) {
            productId = itembean.getCp_item_id();
        }
        double discount = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            ArrayList<ShoppingCartBean.Goods> goods = arrayList.get(i).getGoods();
            for (int j = 0; j < goods.size(); j++) {
            ShoppingCartBean.Goods good = goods.get(j);
                if (platform.equalsIgnoreCase("Type")) {
                    productID = good.getSim_child_type();
                } else if (platform.equalsIgnoreCase("parent")) {
                    productID = good.getSim_type_id();
                } else {
                    productID = "";
                }
                // Each match adds the gap between the line amount at the listed price and the line
                // amount at the per-unit figure from calculateAmount(price, cp_value). It flags
                // the coupon effective even when that gap is zero.
                if (productID.equals(productId)) {
                    String num = good.getNumber();
                    String price = good.getPrice();
                    discount += Arith.sub(Arith.calculateAmount(num, price),
                            Arith.calculateAmount(num, "" + Arith.calculateAmount(price, cp_value)));
                    itembean.setEffective(true);
                }
            }
        }
        return discount;
    }

    /**
     * 单品多优惠是指优惠了多少钱
     *
     * @param arrayList
     * @return
     */
    public double productDiscount(ArrayList<ShoppingCartBean> arrayList) {
        // Computes the same per-line saving as typeDiscount, but matches the product id against
        // cp_pro_id. A null product id is treated as "", so it only matches an empty coupon id.
        String cp_value = itembean.getCp_value();
        String cp_pro_id = itembean.getCp_pro_id();
        String price = "";
        String num = "";
        double result = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            ArrayList<ShoppingCartBean.Goods> goods = arrayList.get(i).getGoods();
            for (int j = 0; j < goods.size(); j++) {
            ShoppingCartBean.Goods good = goods.get(j);
                String productID = good.getProductID();
                productID = TextUtils.isEmpty(productID) ? "" : productID;
                if (productID.equals(cp_pro_id)) {
                    //折扣券
                    num = good.getNumber();
                    price = good.getPrice();
                    itembean.setEffective(true);
                    // The per-unit figure is computed first and turned back into a string so that
                    // Arith can combine it with the quantity.
                    String percheap = "" + Arith.calculateAmount(price, cp_value);
                    double amount = Arith.calculateAmount(percheap, num);
                    result += Arith.sub(Arith.calculateAmount(num, price), amount);
                }
            }
        }

        return result;
    }

    /**
     * 针对同时的卖的
     *
     * @param arrayList
     * @param type
     * @return
     */
    public JSONArray getDatajson(ArrayList<ShoppingCartBean> arrayList, boolean isSend, String
            addressId, String id, String type, String codetype) {
        // Builds one JSON object per good across all cart groups, in cart order. sim_id and number
        // are always present, and the other keys appear only when their condition holds. id is the
        // coupon id, type is the coupon's target category id, and codetype is the scope that picks
        // which field of the good is compared with type.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < arrayList.size(); i++) {
            ArrayList<ShoppingCartBean.Goods> goods = arrayList.get(i).getGoods();
            for (int m = 0; m < goods.size(); m++) {
                JSONObject jsonObject = new JSONObject();
                ShoppingCartBean.Goods good = goods.get(m);

                    try {
                        String goodCategoryId = "";
                        String productId = "";
                        String num = "";
                        productId = good.getProductID();
                        num = good.getNumber();

                        jsonObject.put("sim_id", productId);
                        jsonObject.put("number", num);
                        //判断是属于什么商品所对应的优惠券
                        if (!TextUtils.isEmpty(good.getActivity_type())) {
                            jsonObject.put("activity_type", good.getActivity_type());
                            jsonObject.put("activity_id", good.getActivity_id());
                        }
                        String soi_send_scope = good.getSoi_send_scope();
                        if (!StringUtils.isEmpty(good.getActivity_number())) {
                            jsonObject.put("activity_number", good.getActivity_number());
                        }
                        // The address id addressId is attached only to goods with send scope "1", and
                        // only when isSend is set.
                        if (!TextUtils.isEmpty(soi_send_scope) && soi_send_scope.equals("1") && isSend) {
                            // The key keeps the scope field's name, but its value is the address
                            // id.
                            jsonObject.put("soi_send_scope", addressId);
                        }
                        // For "Shop" or "" codetype, goodCategoryId stays "", so no good ever
                        // receives sor_coupon_id.
                        if (codetype.equals("Type")) {
                            goodCategoryId = good.getSim_child_type();
                        } else if (codetype.equals("parent")) {
                            goodCategoryId = good.getSim_type_id();
                        }
                        // All three conditions must hold: a non-empty coupon id, a category found
                        // on the good, and that category equal to the target. For example,
                        // codetype "Type" with type "12" matches a good whose child type is "12".
                        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(goodCategoryId) && type.equals(goodCategoryId)) {
                            jsonObject.put("sor_coupon_id", id);
                        }
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // One failing good discards the whole array and returns null, so callers
                        // must handle null.
                        return null;
                    }
            }

        }
        return jsonArray;
    }

    /**
     * 针对单规格的传递方式
     *
     * @param arrayList
     * @return
     */
    public JSONArray getDatajson1(ArrayList<ShoppingCartBean> arrayList, boolean isSend, String addressId, String id) {

        // itembean must be non-null here. JsonData only calls this method after checking that.
        String cp_id = itembean.getCp_pro_id();

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < arrayList.size(); i++) {
            ArrayList<ShoppingCartBean.Goods> goods = arrayList.get(i).getGoods();
            for (int j = 0; j < goods.size(); j++) {
                JSONObject jsonObject = new JSONObject();
                ShoppingCartBean.Goods good = goods.get(j);

                    try {
                        String productId = "";
                        String num = "";
                        productId = good.getProductID();
                        num = good.getNumber();
                        jsonObject.put("sim_id", productId);
                        jsonObject.put("number", num);

                        //判断是不是促销商品
                        String cuxiaoPrice = DatasStore.getString("cuxiaoPrice");
                        // Activity fields are attached only while the stored "cuxiaoPrice" is
                        // non-empty and not zero, and the store is read again for every good.
                        if (!StringUtils.isEmpty(cuxiaoPrice) && (Double.parseDouble(cuxiaoPrice) != 0)) {
                            //判断是属于什么商品所对应的优惠券
                            if (!TextUtils.isEmpty(good.getActivity_type())) {
                                jsonObject.put("activity_type", good.getActivity_type());
                                jsonObject.put("activity_id", good.getActivity_id());
                            }
                        }

                        String soi_send_scope = good.getSoi_send_scope();
                        if (!TextUtils.isEmpty(soi_send_scope) && soi_send_scope.equals("1") && isSend) {
                            jsonObject.put("soi_send_scope", addressId);
                        }
                        //判断优惠券和购买的商品是否同一件
                        if (!TextUtils.isEmpty(id) && cp_id.equals(good.getProductID())) {
                            jsonObject.put("sor_coupon_id", id);
                        }
                        jsonArray.put(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // As in getDatajson, one failing good makes the whole result null.
                        return null;
                    }
            }

        }
        return jsonArray;
    }

    /**
     * 按优惠券类型生成商品列表，类型未知时返回null
     */
    public JSONArray JsonData(ArrayList<ShoppingCartBean> arrayList, boolean isSend, String
            addressId) {
        // With no coupon every id is empty, so getDatajson attaches no sor_coupon_id to any good.
        JSONArray jsonArray = null;
        if (itembean == null) {
            //防止在没有优惠券的情况
            jsonArray = getDatajson(arrayList, isSend, addressId, "", "", "");
        } else {
            String platform = itembean.getType();
            // Dispatch ignores case. "Shop" passes an empty id because the shop coupon id is put
            // into the order parameters by getmtParams rather than onto the goods.
            platform = TextUtils.isEmpty(platform) ? "" : platform;
            //cp_pro_id,cp_sub_item_id,cp_item_id类型
            if (platform.equalsIgnoreCase("Shop")) {
                //兼容（店铺优惠券）
                jsonArray = getDatajson(arrayList, isSend, addressId, "", "", platform);
            } else if (platform.equalsIgnoreCase("Product")) {
                //单品
                String cpid = "";
                if (itembean != null) {
                    // The coupon id is sent only after a calculation method has marked the coupon
                    // effective. Otherwise cpid stays empty.
                    if (itembean.isEffective()) {
                        cpid = itembean.getCp_id();
                    }
                }
                jsonArray = getDatajson1(arrayList, isSend, addressId, cpid);
            } else if (platform.equalsIgnoreCase("Type")) {
                //小类
                String cpid = "";
                if (itembean != null) {
                    if (itembean.isEffective()) {
                        cpid = itembean.getCp_id();
                    }
                }
                // For "Type" the target is the sub-item id and for "parent" it is the item id.
                // getDatajson matches these against each good's child type and parent type.
                jsonArray = getDatajson(arrayList, isSend, addressId, cpid, itembean.getCp_sub_item_id(), platform);
            } else if (platform.equalsIgnoreCase("parent")) {
                String cpid = "";
                if (itembean != null) {
                    if (itembean.isEffective()) {
                        cpid = itembean.getCp_id();
                    }
                }
                //大类
                jsonArray = getDatajson(arrayList, isSend, addressId, cpid, itembean.getCp_item_id(), platform);
            }
        }
        return jsonArray;
    }

    /**
     * Fills and returns the same map passed in. When isSend is false, uadid is sent as "". coutype
     * and couchildtype are always present, as empty strings when no effective coupon applies.
     */
    public Map<String, Object> getmtParams(Map<String, Object> paramsMap, boolean isSend, String addressId, String sumPrice, JSONArray jsonArray) {
        String coutype;
        String couchildtype;
        // usr_id is built by string concatenation, so a null user id is sent as the text "null".
        String ccr_id = UserCenter.getCcr_id();
        addressId = isSend == false ? "" : addressId;
        paramsMap.put("usr_id", "" + ccr_id);
        paramsMap.put("issend", "" + (isSend ? "1" : "0"));
        paramsMap.put("uadid", addressId);
        paramsMap.put("sum_price", "" + sumPrice);
        paramsMap.put("sim_item", jsonArray);


        // sor_coupon_id is added only for an effective coupon. It then holds cp_id for an exact
        // "Shop" type and "" for any other type, because scoped coupon ids travel on the goods
        // inside sim_item.
        if (null != itembean && itembean.isEffective()) {
            String type = itembean.getType();
            type = TextUtils.isEmpty(type) ? "" : type;
            String sor_coupon_id = "";
            if (type.equals("Shop")) {
                //店铺优惠券
                sor_coupon_id = itembean.getCp_id();
            }
            paramsMap.put("sor_coupon_id", sor_coupon_id);
            //大类的时候传递给后台的id编号
            if (type.equals("Type") || type.equalsIgnoreCase("parent")) {
                // Both ids are sent for either category scope, not just the one that matches.
                // "Type" is compared with case, while "parent" ignores case.
                coutype = itembean.getCp_item_id();
            } else {
                coutype = "";
            }
            //判断是否是子类，如果是传递子类id
            if (type.equals("Type") || type.equalsIgnoreCase("parent")) {
                couchildtype = itembean.getCp_sub_item_id();
            } else {
                couchildtype = "";
            }
            paramsMap.put("coutype", coutype);
            paramsMap.put("couchildtype", couchildtype);
        } else {
            paramsMap.put("coutype", "");
            paramsMap.put("couchildtype", "");
        }
        return paramsMap;
    }

    /**
     * Unlike the map variant, uadid is passed through even when isSend is false.
     */
    public RequestParams getmtParams(boolean isSend, String addressId, float sumPrice, JSONArray
            jsonArray) {
        String coutype;
        String couchildtype;
        // Carries the createOrder action name, and the keys mirror those of the map variant.
        RequestParams mtParams = new RequestParams("com.action.api.createOrder");
        String ccr_id = UserCenter.getCcr_id();
        mtParams.addData("usr_id", "" + ccr_id);
        mtParams.addData("issend", isSend == false ? "0" : "1");
        mtParams.addData("uadid", addressId);
        // The float is formatted by string concatenation, so for example 12.5f becomes "12.5".
        mtParams.addData("sum_price", sumPrice + "");
        mtParams.addData("sim_item", jsonArray);

        // Applies the same coupon rules as the map variant.
        if (null != itembean && itembean.isEffective()) {
            String type = itembean.getType();
            type = TextUtils.isEmpty(type) ? "" : type;
            String sor_coupon_id = "";
            if (type.equals("Shop")) {
                //店铺优惠券
                sor_coupon_id = itembean.getCp_id();
            }
            mtParams.addData("sor_coupon_id", sor_coupon_id);
            //大类的时候传递给后台的id编号
            if (type.equals("Type") || type.equalsIgnoreCase("parent")) {
                coutype = itembean.getCp_item_id();
            } else {
                coutype = "";
            }
            //判断是否是子类，如果是传递子类id
            if (type.equals("Type") || type.equalsIgnoreCase("parent")) {
                couchildtype = itembean.getCp_sub_item_id();
            } else {
                couchildtype = "";
            }
            mtParams.addData("coutype", coutype);
            mtParams.addData("couchildtype", couchildtype);
        } else {
            mtParams.addData("coutype", "");
            mtParams.addData("couchildtype", "");
        }
        return mtParams;
    }

    public String getProductNumber(ArrayList<ShoppingCartBean> arrayList) {
        // Joins every good's product id with commas in cart order, so ids 5, 8 and 9 give "5,8,9",
        // and an empty cart gives "". The first non-empty id starts the list, so leading empty ids
        // add no comma.
        String arr_id = "";
        for (int i = 0; i < arrayList.size(); i++) {
            ArrayList<ShoppingCartBean.Goods> goods = arrayList.get(i).getGoods();
            for (int m = 0; m < goods.size(); m++) {
                JSONObject jsonObject = new JSONObject();
                ShoppingCartBean.Goods good = goods.get(m);
                    try {
                        jsonObject.put("sim_id", good.getProductID());
                        if (arr_id.equals("")) {
                            arr_id = good.getProductID();
                        } else {
                            arr_id += "," + good.getProductID();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }

        }
        return arr_id;
    }


    public void setDiscounlisten(Discounlisten discounlisten) {
        this.discounlisten = discounlisten;
    }

    public void setGroupitem(ArrayList<ShoppingCartBean> arrayList, final HarevetAddress addressList) {
        // Only the first cart group is used, and nothing happens for a null or empty list.
        // addressList must be non-null.
        if (arrayList != null && arrayList.size() > 0) {
            final ShoppingCartBean shoppingCartBean = arrayList.get(0);
            final Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("co_params", shoppingCartBean.getCo_params());
            paramsMap.put("co_coa_id", shoppingCartBean.getCo_coa_id());
            paramsMap.put("co_user_id", UserCenter.getCcr_id());
            paramsMap.put("co_province", addressList.getUad_province());
            paramsMap.put("co_city", addressList.getUad_city());
            paramsMap.put("co_district", addressList.getUad_district());
            paramsMap.put("co_address", addressList.getUad_add_detail());
            // co_price is the group's price plus its delivery charge. The same sum is computed
            // again on success and passed to the payment screen as the order price.
            paramsMap.put("co_price", "" + Arith.add(shoppingCartBean.getCo_price(), shoppingCartBean.getDsp_send_charge()));
            paramsMap.put("co_mode", "");//支付类型
            paramsMap.put("co_type", "1");//订单类型（1拼团  2单独购买）
            paramsMap.put("co_reciever_name", addressList.getUad_reciever_name());//收货人姓名
            paramsMap.put("co_reciever_tel", addressList.getUad_reciever_tel());//收货人联系方式
            paramsMap.put("co_shop_id", shoppingCartBean.getCo_dsp_id());//经销商id
            final LoadingDialog loadingDialog = new LoadingDialog(context);
            // Both callbacks dismiss the dialog before doing anything else, so it closes even when
            // the response cannot be parsed.
            loadingDialog.showDialog();
            LogInModel logInModel = new LogInModel();
            logInModel.CodeNumberGrow(paramsMap, "com.action.api.collage.toOrder", new LogRequestListener() {
                @Override
                public void loadSuccess(String s) {
                    loadingDialog.dismissDialog();
                    try {
                        double price = Arith.add(shoppingCartBean.getCo_price(), shoppingCartBean.getDsp_send_charge());
                        JSONObject jsonObject = new JSONObject(s);
                        // optString yields "" when the response has no co_id, and the payment
                        // screen is still opened in that case.
                        String str = jsonObject.optString("co_id");
                        Intent intent = new Intent(context, NewPayActivity.class);
                        intent.putExtra("id", str);
                        intent.putExtra("type", "Group");
                        intent.putExtra("orderprice", price + "");
                        context.startActivity(intent);
                        // Runs after the payment screen is started, and requires a listener set
                        // beforehand with setDiscounlisten.
                        discounlisten.droPout();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void loadFailure(String s) {
                    loadingDialog.dismissDialog();
                    ToastUtils.showToast(context, s);
                }
            });
        }
    }

    /**
     * Returns true as soon as any cart group holds exactly one good. Groups with null goods are
     * skipped, and an empty list gives false.
     */
    private boolean getArrayLists(ArrayList<ShoppingCartBean> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            ArrayList<ShoppingCartBean.Goods> goods = arrayList.get(i).getGoods();
            if (goods != null && goods.size() == 1) {
                return true;
            }
        }
        return false;
    }

    public Map<String, Object> setGroupitem(ArrayList<ShoppingCartBean> arrayList, final ShipAddressItemBean addressList) {
        // Builds the same parameters as the other overload but does not send them. Returns null
        // for a null or empty list.
        Map<String, Object> paramsMap=null;
        if (arrayList != null && arrayList.size() > 0) {
            final ShoppingCartBean shoppingCartBean = arrayList.get(0);
           paramsMap = new HashMap<>();
            paramsMap.put("co_params", shoppingCartBean.getCo_params());
            paramsMap.put("co_coa_id", shoppingCartBean.getCo_coa_id());
            paramsMap.put("co_user_id", UserCenter.getCcr_id());
            paramsMap.put("co_province", addressList.getUad_province());
            paramsMap.put("co_city", addressList.getUad_city());
            paramsMap.put("co_district", addressList.getUad_district());
            paramsMap.put("co_address", addressList.getUad_add_detail());
            paramsMap.put("co_price", "" + Arith.add(shoppingCartBean.getCo_price(), shoppingCartBean.getDsp_send_charge()));
            paramsMap.put("co_mode", "");//支付类型
            paramsMap.put("co_type", "1");//订单类型（1拼团  2单独购买）
            paramsMap.put("co_reciever_name", addressList.getUad_reciever_name());//收货人姓名
            paramsMap.put("co_reciever_tel", addressList.getUad_reciever_tel());//收货人联系方式
            paramsMap.put("co_shop_id", shoppingCartBean.getCo_dsp_id());//经销商id
        }
        return paramsMap;
    }
    /**
     * Callback that the HarevetAddress overload of setGroupitem fires once the group order is
     * created and payment has been opened.
     */
    public interface Discounlisten {
        void droPout();
    }
}
