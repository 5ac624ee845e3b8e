/*
 * Turns the promotion data of a store item into a list of label and text rows. Each of the five
 * static builders reads a different item bean but follows the same fixed order: a shipping row,
 * then one combined coupon row, then the order gift and first-order rows, then one row per entry
 * of the direct-cut, new-user, flash-sale and gift lists. getYouhuiStoreBean adds group-buy rows
 * at the end and reads its gift and first-order text from lists instead of plain fields. In every
 * builder except getYouhuiBean, mark "1" cuts each list down to its first entry, and any other
 * value emits every entry. Builders share no state: each call returns a new list.
 */
package com.dalrebex.user.bean;

import com.dalrebex.entity.ProductTypeBean;
import com.dalrebex.user.commodity.bean.CategoriesEntity;
import com.dalrebex.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠  的bean
 */

public class YouhuiBean {

    /**
     * Neither the constructor nor any builder here assigns this field, so it stays null on every
     * row they create; only toString reads it.
     */
    public String type;

    public String name;   //  前面小标题      如  运费

    public String content;  //  优惠内容   如  满99免邮费

    /**
     * Sets only the label and text. Two-character labels in this file are written with two tab
     * characters between their characters, as in 运\t\t费, while four-character labels such as 下单返礼
     * have none; keep that pattern when adding a label.
     */
    public YouhuiBean(String name, String content) {
        this.name = name;
        this.content = content;
    }

    /**
     * Builds rows for a nearby-store item. The mark argument is never read, so every entry of each
     * list becomes a row. Rows come out in the order the blocks below run, so moving a block
     * changes the display order.
     */
    public static List<YouhuiBean> getYouhuiBean(NearbyStoreBean.NearbyStoreItmeBean bean,String mark) {
        List<YouhuiBean> bean1 = new ArrayList<YouhuiBean>();
        // No shipping row is made unless dsp_is_send is exactly "1"; any other value, or an empty
        // one, skips the whole shipping block.
        if (bean != null && !StringUtils.isEmpty(bean.getDsp_is_send()) && bean.getDsp_is_send().equals("1")) {

            // A free-shipping threshold takes priority over the charge. For example, dsp_send_full
            // "99" gives the text 满99免邮费 and the charge is not looked at.
            if (!StringUtils.isEmpty(bean.getDsp_send_full())) {
                YouhuiBean bean2 = new YouhuiBean("运\t\t费", "满" + bean.getDsp_send_full() + "免邮费");
                bean1.add(bean2);
            } else {
                // Only the exact string "0" counts as free shipping. A charge of "0.00" fails this
                // test and falls through to the price form, giving ¥ 0.00.
                if(!StringUtils.isEmpty(bean.getDsp_sendcharge())&&bean.getDsp_sendcharge().equals("0")){
                    YouhuiBean bean2 = new YouhuiBean("运\t\t费", "商家包邮");
                    bean1.add(bean2);
                }else{
                    // The charge is shown as given, with a yen sign and one space in front. A
                    // charge of "5" gives ¥ 5.
                    YouhuiBean bean2 = new YouhuiBean("运\t\t费", "¥ " + bean.getDsp_sendcharge());
                    bean1.add(bean2);
                }
            }

        }
        // All coupons are joined into this one buffer, so the item gets at most one 优惠券 row
        // however many coupons it has.
        StringBuilder str=new StringBuilder();
        // The list from getDsp_coupons() is iterated directly, so this item must supply a list,
        // even an empty one.
        for(NearbyStoreBean.NearbyStoreItmeBean.CouponsBean couponsBean:bean.getDsp_coupons()){
            // cpr_value_type must be non-null, because equals is called on it. Types other than
            // "0", "1" and "2" add nothing to the buffer.
            if(couponsBean.getCpr_value_type().equals("0")){
                // Double.valueOf throws NumberFormatException when cpr_cash is not a number, and
                // that ends the whole call.
                double cashs = Double.valueOf(couponsBean.getCpr_cash());
                // cpr_cash holds the discount rate as a fraction, so it is scaled by 10 to get the
                // 折 figure without trailing zeros. For example, "0.5" gives "5折" rather than "5.0折",
                // while "0.25" gives "2.5折".
                String cash=BigDecimal.valueOf(cashs).multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString()+"折";
                str.append(cash+"   ");
            }else if(couponsBean.getCpr_value_type().equals("1")){
                // Type "1" is a fixed amount, shown with no space after the sign. Cash "20" gives
                // ¥20 followed by three spaces.
                String cash="¥"+couponsBean.getCpr_cash();
                str.append(cash+"   ");
            }else if(couponsBean.getCpr_value_type().equals("2")){
                // Type "2" is a spend-and-save coupon and starts with a space. Full "99" and cash
                // "10" give " 满99减10   ".
                str.append(" 满"+couponsBean.getCpr_full()+"减"+couponsBean.getCpr_cash()+"   ");
            }
        }
        // The buffer is non-empty only if at least one coupon had type 0, 1 or 2. The trailing
        // three spaces of the last entry stay in the text.
        if (!StringUtils.isEmpty(str.toString())) {

            YouhuiBean bean2 = new YouhuiBean("优惠券",str.toString());
            bean1.add(bean2);
        }

        if (!StringUtils.isEmpty(bean.getOrder_gifts_name())) {       // 下单返礼
            // Joining with "" makes a String; string concatenation turns a null value into the
            // text "null".
            YouhuiBean bean2 = new YouhuiBean("下单返礼", bean.getOrder_gifts_name() + "");
            bean1.add(bean2);
        }
        if (!StringUtils.isEmpty(bean.getFirst_discount_name())) {       // 首单
            YouhuiBean bean2 = new YouhuiBean("首\t\t单", bean.getFirst_discount_name() + "");
            bean1.add(bean2);
        }
        // Each entry's gp_name becomes its own row with the same label. A null or empty list adds
        // nothing.
        if (bean.getGoodsDesc() != null) {                                                        // 直降
            if (bean.getGoodsDesc().size() > 0) {
                for (int i = 0; i < bean.getGoodsDesc().size(); i++) {
                    YouhuiBean bean2 = new YouhuiBean("直\t\t降", bean.getGoodsDesc().get(i).gp_name + "");
                    bean1.add(bean2);
                }
            }
        }

        if (bean.getGoodsNew() != null) {                                                        //   新人专享
            if (bean.getGoodsNew().size() > 0) {
                for (int i = 0; i < bean.getGoodsNew().size(); i++) {
                    YouhuiBean bean2 = new YouhuiBean("新人专享", bean.getGoodsNew().get(i).gp_name + "");
                    bean1.add(bean2);
                }
            }
        }

        if (bean.getGoodsKill() != null) {                                                    //      秒杀
            if (bean.getGoodsKill().size() > 0) {
                for (int i = 0; i < bean.getGoodsKill().size(); i++) {
                    YouhuiBean bean2 = new YouhuiBean("秒\t\t杀", bean.getGoodsKill().get(i).gp_name + "");
                    bean1.add(bean2);
                }
            }
        }

        // Gift entries use bg_name, while the three lists above use gp_name.
        if (bean.getBuyGifts() != null) {                                                             //    赠品
            if (bean.getBuyGifts().size() > 0) {
                for (int i = 0; i < bean.getBuyGifts().size(); i++) {
                    YouhuiBean bean2 = new YouhuiBean("赠\t\t品", bean.getBuyGifts().get(i).bg_name + "");
                    bean1.add(bean2);
                }
            }
        }

        // The list can be empty when the item has no shipping row, no matching coupon and no
        // promotion entries.
        return bean1;
    }

    /**
     * Builds rows for a search-result item. The coupon list is checked for null before use. For
     * the direct-cut, new-user, flash-sale and gift lists, mark decides between the first entry
     * and all entries.
     */
    public static List<YouhuiBean> getYouhuiSearchBean(BuyingDeliBean.BuyingDeliItmeBean bean, String mark) {
        List<YouhuiBean> bean1 = new ArrayList<YouhuiBean>();
        // Follows the same shipping rules as getYouhuiBean: the threshold first, then the exact
        // "0" for free shipping, then the price.
        if (bean != null && !StringUtils.isEmpty(bean.getDsp_is_send()) && bean.getDsp_is_send().equals("1")) {

            if (!StringUtils.isEmpty(bean.getDsp_send_full())) {
                YouhuiBean bean2 = new YouhuiBean("运\t\t费", "满" + bean.getDsp_send_full() + "免邮费");
                bean1.add(bean2);
            } else {
                if(!StringUtils.isEmpty(bean.getDsp_sendcharge())&&bean.getDsp_sendcharge().equals("0")){
                    YouhuiBean bean2 = new YouhuiBean("运\t\t费", "商家包邮");
                    bean1.add(bean2);
                }else{
                    YouhuiBean bean2 = new YouhuiBean("运\t\t费", "¥ " + bean.getDsp_sendcharge());
                    bean1.add(bean2);
                }
            }

        }
        StringBuilder str=new StringBuilder();
        // A null or empty coupon list leaves the buffer empty, so no 优惠券 row is added.
        if(bean.getDsp_coupons()!=null&&bean.getDsp_coupons().size()>0){
            for(BuyingDeliBean.BuyingDeliItmeBean.CouponsBean couponsBean:bean.getDsp_coupons()){
                if(couponsBean.getCpr_value_type().equals("0")){
                    double cashs = Double.valueOf(couponsBean.getCpr_cash());
                    // Without toPlainString the result could print in exponent form. "1" becomes
                    // 1.0, then 10.0 after scaling, then 1E+1 after stripping zeros, and
                    // toPlainString gives 10, so the text is 10折.
                    String cash=BigDecimal.valueOf(cashs).multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString()+"折";
                    str.append(cash+"   ");
                }else if(couponsBean.getCpr_value_type().equals("1")){
                    String cash="¥"+couponsBean.getCpr_cash();
                    str.append(cash+"   ");
                }else if(couponsBean.getCpr_value_type().equals("2")){
                    // The amounts are joined as plain text with no number parsing, so only type
                    // "0" can throw on a bad value.
                    str.append(" 满"+couponsBean.getCpr_full()+"减"+couponsBean.getCpr_cash()+"   ");
                }
            }
        }

        // Coupons come after the shipping row and before the order gift row in the output.
        if (!StringUtils.isEmpty(str.toString())) {

            YouhuiBean bean2 = new YouhuiBean("优惠券",str.toString());
            bean1.add(bean2);
        }
        if (!StringUtils.isEmpty(bean.getOrder_gifts_name())) {       // 下单返礼
            YouhuiBean bean2 = new YouhuiBean("下单返礼", bean.getOrder_gifts_name() + "");
            bean1.add(bean2);
        }
        if (!StringUtils.isEmpty(bean.getFirst_discount_name())) {       // 首单
            YouhuiBean bean2 = new YouhuiBean("首\t\t单", bean.getFirst_discount_name() + "");
            bean1.add(bean2);
        }
        if (bean.getGoodsDesc() != null) {                                                        // 直降
            if (bean.getGoodsDesc().size() > 0) {
                // mark is dereferenced here, so it must not be null once any of these lists has
                // entries. With "1", only the first entry is shown; with a list of three names,
                // only the first one appears.
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("直\t\t降", bean.getGoodsDesc().get(0).gp_name + "");
                    bean1.add(bean2);
                } else {
                    // Any mark other than "1" emits every entry in list order.
                    for (int i = 0; i < bean.getGoodsDesc().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("直\t\t降", bean.getGoodsDesc().get(i).gp_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }

        if (bean.getGoodsNew() != null) {                                                        //   新人专享
            if (bean.getGoodsNew().size() > 0) {
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("新人专享", bean.getGoodsNew().get(0).gp_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bean.getGoodsNew().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("新人专享", bean.getGoodsNew().get(i).gp_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }

        // This block follows the same rule as the direct-cut block. Both the first-entry case and
        // the all-entries case use gp_name.
        if (bean.getGoodsKill() != null) {                                                    //      秒杀
            if (bean.getGoodsKill().size() > 0) {
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("秒\t\t杀", bean.getGoodsKill().get(0).gp_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bean.getGoodsKill().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("秒\t\t杀", bean.getGoodsKill().get(i).gp_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }

        // For gifts, bg_name is read in both the first-entry case and the all-entries case.
        if (bean.getBuyGifts() != null) {                                                             //    赠品
            if (bean.getBuyGifts().size() > 0) {
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("赠\t\t品", bean.getBuyGifts().get(0).bg_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bean.getBuyGifts().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("赠\t\t品", bean.getBuyGifts().get(i).bg_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }

        // With mark "1", each of the four lists adds at most one row. The most rows possible is
        // then eight: shipping, coupon, order gift, first order, and one from each list.
        return bean1;
    }

    /**
     * Builds rows for a category-listing item. The logic matches getYouhuiSearchBean step for step
     * and differs only in the bean type it reads.
     */
    public static List<YouhuiBean> getYouhuiFenleiBean(CategoriesEntity.DspItemsBean bean, String mark) {
        List<YouhuiBean> bean1 = new ArrayList<YouhuiBean>();
        // The item must be non-null for the rest of the method, since later blocks call its
        // getters with no null check.
        if (bean != null && !StringUtils.isEmpty(bean.getDsp_is_send()) && bean.getDsp_is_send().equals("1")) {

            if (!StringUtils.isEmpty(bean.getDsp_send_full())) {
                YouhuiBean bean2 = new YouhuiBean("运\t\t费", "满" + bean.getDsp_send_full() + "免邮费");
                bean1.add(bean2);
            } else {
                if(!StringUtils.isEmpty(bean.getDsp_sendcharge())&&bean.getDsp_sendcharge().equals("0")){
                    YouhuiBean bean2 = new YouhuiBean("运\t\t费", "商家包邮");
                    bean1.add(bean2);
                }else{
                    YouhuiBean bean2 = new YouhuiBean("运\t\t费", "¥ " + bean.getDsp_sendcharge());
                    bean1.add(bean2);
                }
            }

        }
        StringBuilder str=new StringBuilder();
        // Coupons come from getDsp_coupons() and are checked for null and emptiness first.
        if(bean.getDsp_coupons()!=null&&bean.getDsp_coupons().size()>0){
            for(CategoriesEntity.DspItemsBean.CouponsBean couponsBean:bean.getDsp_coupons()){
                if(couponsBean.getCpr_value_type().equals("0")){
                    double cashs = Double.valueOf(couponsBean.getCpr_cash());
                    // Scaling works on decimals, so "0.85" becomes 8.50 and then 8.5, giving 8.5折
                    // with no floating-point noise.
                    String cash=BigDecimal.valueOf(cashs).multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString()+"折";
                    str.append(cash+"   ");
                }else if(couponsBean.getCpr_value_type().equals("1")){
                    String cash="¥"+couponsBean.getCpr_cash();
                    str.append(cash+"   ");
                }else if(couponsBean.getCpr_value_type().equals("2")){
                    str.append(" 满"+couponsBean.getCpr_full()+"减"+couponsBean.getCpr_cash()+"   ");
                }
            }
        }

        // The label and the joined text go into one row that follows the shipping row, if there is
        // one.
        if (!StringUtils.isEmpty(str.toString())) {

            YouhuiBean bean2 = new YouhuiBean("优惠券",str.toString());
            bean1.add(bean2);
        }
        if (!StringUtils.isEmpty(bean.getOrder_gifts_name())) {       // 下单返礼
            YouhuiBean bean2 = new YouhuiBean("下单返礼", bean.getOrder_gifts_name() + "");
            bean1.add(bean2);
        }
        if (!StringUtils.isEmpty(bean.getFirst_discount_name())) {       // 首单
            YouhuiBean bean2 = new YouhuiBean("首\t\t单", bean.getFirst_discount_name() + "");
            bean1.add(bean2);
        }
        if (bean.getGoodsDesc() != null) {                                                        // 直降
            if (bean.getGoodsDesc().size() > 0) {
                // With mark "1", only the first entry's gp_name is shown. With any other value,
                // the loop below shows all of them.
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("直\t\t降", bean.getGoodsDesc().get(0).gp_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bean.getGoodsDesc().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("直\t\t降", bean.getGoodsDesc().get(i).gp_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }

        if (bean.getGoodsNew() != null) {                                                        //   新人专享
            if (bean.getGoodsNew().size() > 0) {
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("新人专享", bean.getGoodsNew().get(0).gp_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bean.getGoodsNew().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("新人专享", bean.getGoodsNew().get(i).gp_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }

        // This block follows the same first-entry or all-entries rule as the others, with the
        // label 秒\t\t杀.
        if (bean.getGoodsKill() != null) {                                                    //      秒杀
            if (bean.getGoodsKill().size() > 0) {
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("秒\t\t杀", bean.getGoodsKill().get(0).gp_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bean.getGoodsKill().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("秒\t\t杀", bean.getGoodsKill().get(i).gp_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }

        if (bean.getBuyGifts() != null) {                                                             //    赠品
            if (bean.getBuyGifts().size() > 0) {
                // Gift rows read bg_name, and with mark "1" only the first gift is shown.
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("赠\t\t品", bean.getBuyGifts().get(0).bg_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bean.getBuyGifts().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("赠\t\t品", bean.getBuyGifts().get(i).bg_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }

        // Row order is the same as in the other builders, so screens that switch builders show
        // promotions in the same sequence.
        return bean1;
    }

    /**
     * Builds rows for a recommended item. Unlike the three builders above, coupons are read
     * through getCoupons().
     */
    public static List<YouhuiBean> getYouhuiTuijianBean(ProductTypeBean.ItemsBean bean, String mark) {
        List<YouhuiBean> bean1 = new ArrayList<YouhuiBean>();
        if (bean != null && !StringUtils.isEmpty(bean.getDsp_is_send()) && bean.getDsp_is_send().equals("1")) {

            if (!StringUtils.isEmpty(bean.getDsp_send_full())) {
                YouhuiBean bean2 = new YouhuiBean("运\t\t费", "满" + bean.getDsp_send_full() + "免邮费");
                bean1.add(bean2);
            } else {
                if(!StringUtils.isEmpty(bean.getDsp_sendcharge())&&bean.getDsp_sendcharge().equals("0")){
                    YouhuiBean bean2 = new YouhuiBean("运\t\t费", "商家包邮");
                    bean1.add(bean2);
                }else{
                    YouhuiBean bean2 = new YouhuiBean("运\t\t费", "¥ " + bean.getDsp_sendcharge());
                    bean1.add(bean2);
                }
            }

        }

        StringBuilder str=new StringBuilder();
        // A null or empty getCoupons() list means no 优惠券 row.
        if(bean.getCoupons()!=null&&bean.getCoupons().size()>0){
            for(ProductTypeBean.ItemsBean.CouponsBean couponsBean:bean.getCoupons()){
                if(couponsBean.getCpr_value_type().equals("0")){
                    double cashs = Double.valueOf(couponsBean.getCpr_cash());
                    String cash=BigDecimal.valueOf(cashs).multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString()+"折";
                    str.append(cash+"   ");
                }else if(couponsBean.getCpr_value_type().equals("1")){
                    String cash="¥"+couponsBean.getCpr_cash();
                    str.append(cash+"   ");
                }else if(couponsBean.getCpr_value_type().equals("2")){
                    str.append(" 满"+couponsBean.getCpr_full()+"减"+couponsBean.getCpr_cash()+"   ");
                }
            }
        }

        if (!StringUtils.isEmpty(str.toString())) {

            YouhuiBean bean2 = new YouhuiBean("优惠券",str.toString());
            bean1.add(bean2);
        }

        // This item holds the order gift and first-order text as plain strings. An empty string
        // adds no row.
        if (!StringUtils.isEmpty(bean.getOrder_gifts_name())) {       // 下单返礼
            YouhuiBean bean2 = new YouhuiBean("下单返礼", bean.getOrder_gifts_name() + "");
            bean1.add(bean2);
        }
        if (!StringUtils.isEmpty(bean.getFirst_discount_name())) {       // 首单
            YouhuiBean bean2 = new YouhuiBean("首\t\t单", bean.getFirst_discount_name() + "");
            bean1.add(bean2);
        }
        if (bean.getGoodsDesc() != null) {                                                        // 直降
            if (bean.getGoodsDesc().size() > 0) {
                // mark "1" keeps only the first direct-cut entry, the same as in the search and
                // category builders.
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("直\t\t降", bean.getGoodsDesc().get(0).gp_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bean.getGoodsDesc().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("直\t\t降", bean.getGoodsDesc().get(i).gp_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }

        if (bean.getGoodsNew() != null) {                                                        //   新人专享
            if (bean.getGoodsNew().size() > 0) {
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("新人专享", bean.getGoodsNew().get(0).gp_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bean.getGoodsNew().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("新人专享", bean.getGoodsNew().get(i).gp_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }

        if (bean.getGoodsKill() != null) {                                                    //      秒杀
            if (bean.getGoodsKill().size() > 0) {
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("秒\t\t杀", bean.getGoodsKill().get(0).gp_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bean.getGoodsKill().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("秒\t\t杀", bean.getGoodsKill().get(i).gp_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }

        if (bean.getBuyGifts() != null) {                                                             //    赠品
            if (bean.getBuyGifts().size() > 0) {
                // Only the first gift's bg_name is used when mark is "1".
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("赠\t\t品", bean.getBuyGifts().get(0).bg_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bean.getBuyGifts().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("赠\t\t品", bean.getBuyGifts().get(i).bg_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }

        // The returned list is new on each call, and callers may change it freely.
        return bean1;
    }

    /**
     * Builds rows for a store. The order gift and first-order text come from the first entry of
     * their lists. It has no coupon row, and it adds group-buy rows from two lists at the end.
     */
    public static List<YouhuiBean> getYouhuiStoreBean(BussBeanNew bbn, String mark) {
        List<YouhuiBean> bean1 = new ArrayList<YouhuiBean>();

        // The shipping rules are the same as in the other builders, but they read the store bean
        // bbn.
        if (bbn != null && !StringUtils.isEmpty(bbn.getDsp_is_send()) && bbn.getDsp_is_send().equals("1")) {

            if (!StringUtils.isEmpty(bbn.getDsp_send_full())) {
                YouhuiBean bean2 = new YouhuiBean("运\t\t费", "满" + bbn.getDsp_send_full() + "免邮费");
                bean1.add(bean2);
            } else {
                if(!StringUtils.isEmpty(bbn.getDsp_sendcharge())&& bbn.getDsp_sendcharge().equals("0")){
                    YouhuiBean bean2 = new YouhuiBean("运\t\t费", "商家包邮");
                    bean1.add(bean2);
                }else{
                    YouhuiBean bean2 = new YouhuiBean("运\t\t费", "¥ " + bbn.getDsp_sendcharge());
                    bean1.add(bean2);
                }
            }

        }

        // Only the first entry of back_gifts is shown, whatever mark is. An empty list adds no
        // row.
        if (bbn.getBack_gifts() != null) {                                                       // 下单返礼
            if (bbn.getBack_gifts().size() > 0) {

                YouhuiBean bean2 = new YouhuiBean("下单返礼", bbn.getBack_gifts().get(0).getOrder_gifts_name() + "");
                bean1.add(bean2);


            }
        }
        // first_discount likewise adds at most one row, taken from its first entry's name.
        if (bbn.getFirst_discount() != null) {                                                        // 首单
            if (bbn.getFirst_discount().size() > 0) {

                YouhuiBean bean2 = new YouhuiBean("首\t\t单", bbn.getFirst_discount().get(0).getFirst_discount_name() + "");
                bean1.add(bean2);

            }
        }

        if (bbn.getGoodsDesc() != null) {                                                        // 直降
            if (bbn.getGoodsDesc().size() > 0) {
                // mark "1" limits this list to its first entry. The same rule applies to the
                // new-user, flash-sale, gift and both group-buy lists below.
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("直\t\t降", bbn.getGoodsDesc().get(0).gp_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bbn.getGoodsDesc().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("直\t\t降", bbn.getGoodsDesc().get(i).gp_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }

        if (bbn.getGoodsNew() != null) {                                                        //   新人专享
            if (bbn.getGoodsNew().size() > 0) {
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("新人专享", bbn.getGoodsNew().get(0).gp_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bbn.getGoodsNew().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("新人专享", bbn.getGoodsNew().get(i).gp_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }
        if (bbn.getGoodsKill() != null) {                                                    //      秒杀
            if (bbn.getGoodsKill().size() > 0) {
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("秒\t\t杀", bbn.getGoodsKill().get(0).gp_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bbn.getGoodsKill().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("秒\t\t杀", bbn.getGoodsKill().get(i).gp_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }
        // Gift rows read bg_name, the same as in the other builders.
        if (bbn.getBuyGifts() != null) {                                                             //    赠品
            if (bbn.getBuyGifts().size() > 0) {
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("赠\t\t品", bbn.getBuyGifts().get(0).bg_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bbn.getBuyGifts().size(); i++) {
                        YouhuiBean bean2 = new YouhuiBean("赠\t\t品", bbn.getBuyGifts().get(i).bg_name + "");
                        bean1.add(bean2);
                    }
                }
            }
        }

        // The two group-buy lists, pink_spell_data and then pink_draw_data, are handled the same
        // way, and their rows are appended in that order.
        if (bbn.getPink_spell_data() != null) {                                                             //    拼团
            if (bbn.getPink_spell_data().size() > 0) {

                // With mark "1", the label is always 拼团拼单 and uses the first entry's coa_name,
                // whether coa_drawnum is set or not. This row is added even when coa_drawnum is
                // empty.
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("拼团拼单", bbn.getPink_spell_data().get(0).coa_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bbn.getPink_spell_data().size(); i++) {
                        // The label is reset for each entry, so an entry with an unknown code
                        // cannot reuse the previous entry's label.
                        String type="";
                        // Entries with an empty coa_drawnum are skipped entirely in the
                        // all-entries case.
                        if(!StringUtils.isEmpty(bbn.getPink_spell_data().get(i).coa_drawnum)){

                            // The codes map to labels: "1" gives 拼团抽奖, "2" gives 拼团拼单, "3" gives
                            // 拼单返利 and "4" gives 拼免单. Any other code leaves the label empty.
                            switch (bbn.getPink_spell_data().get(i).coa_drawnum) {
                                case "1":
                                    type="拼团抽奖";
                                    break;
                                case "2":
                                    type="拼团拼单";
                                    break;
                                case "3":
                                    type="拼单返利";
                                    break;
                                case "4":
                                    type="拼免单";
                                    break;
                                    default:
                                        break;
                            }
                            // An empty label here means the code was not one of the four known
                            // ones, and that entry adds no row.
                            if(StringUtils.isEmpty(type)){

                            }else{
                                YouhuiBean bean2 = new YouhuiBean(type, bbn.getPink_spell_data().get(i).coa_name + "");
                                bean1.add(bean2);
                            }
                        }


                    }
                }
            }
        }

        // The second group-buy list is appended after all rows from the first list.
        if (bbn.getPink_draw_data() != null) {                                                             //    拼团
            if (bbn.getPink_draw_data().size() > 0) {

                // As in the block above, mark "1" yields one row labelled 拼团拼单 from the first
                // entry. When both lists have entries, there are two such rows.
                if (mark.equals("1")) {
                    YouhuiBean bean2 = new YouhuiBean("拼团拼单", bbn.getPink_draw_data().get(0).coa_name + "");
                    bean1.add(bean2);
                } else {
                    for (int i = 0; i < bbn.getPink_draw_data().size(); i++) {
                        String type="";
                        if(!StringUtils.isEmpty(bbn.getPink_draw_data().get(i).coa_drawnum)){

                            // This switch has no default branch. Unknown codes still leave the
                            // label empty and are skipped below.
                            switch (bbn.getPink_draw_data().get(i).coa_drawnum) {
                                case "1":
                                    type="拼团抽奖";
                                    break;
                                case "2":
                                    type="拼团拼单";
                                    break;
                                case "3":
                                    type="拼单返利";
                                    break;
                                case "4":
                                    type="拼免单";
                                    break;
                            }
                            // Only entries with code "1" to "4" become rows, each labelled by its
                            // code and carrying coa_name.
                            if(StringUtils.isEmpty(type)){

                            }else{
                                YouhuiBean bean2 = new YouhuiBean(type, bbn.getPink_draw_data().get(i).coa_name + "");
                                bean1.add(bean2);
                            }
                        }


                    }
                }
            }
        }

        // Row order is shipping, order gift, first order, direct cut, new user, flash sale, gifts,
        // then the two group-buy lists.
        return bean1;
    }

    /**
     * Prints all three fields. type shows as null for rows built in this file, because no builder
     * sets it.
     */
    @Override
    public String toString() {
        return "YouhuiBean{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
