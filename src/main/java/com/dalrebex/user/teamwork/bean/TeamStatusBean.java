/*
 * Turns group-buy order status codes and payment-mode codes into Chinese display labels and
 * drawable ids, and builds the web URLs for the lottery and logistics pages. Group-buy orders use
 * word codes such as "ToPaid" or "SUCCESS", while ordinary orders in judgment use numeric strings
 * "0" to "11". The two getOrderType overloads and getImageDraw compare string literals rather than
 * the status fields. For "SUCCESS" and "HasRefund", the order bean's isshowTeam flag selects which
 * label is shown.
 */
package com.dalrebex.user.teamwork.bean;

import android.text.TextUtils;

import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.OrderBean_1;
import com.dalrebex.user.util.UserCenter;

public class TeamStatusBean {
    /**
     * These status values match the literals compared in getOrderType and getImageDraw, but those
     * methods don't read these fields, and the fields aren't final, so reassigning one changes no
     * label.
     */
    public static String Cancel = "Cancel";         //已取消
    public static String SUCCESS = "SUCCESS"; //已成团/待分享
    public static String ToComment = "ToComment";  //待评论
    public static String TheEnd = "TheEnd"; //已完成
    public static String ToPaid = "ToPaid";//待支付
    public static String ToReceipt = "ToReceipt";//待收货
    public static String ToSend = "ToSend";//待发货
    public static String HasRefund = "HasRefund";//已退款
    /**
     * These payment-mode codes must stay final, because getpayType uses them as switch case
     * labels, which require constant expressions.
     */
    public static final String alipayModer = "0";//支付宝
    public static final String wxpayModer = "1"; //微信
    public static final String walletModer = "2";//钱包
    public final static String aliaddwallModer = "3";//支付宝+余额
    public final static String wxddwallModer = "4";//微信+余额
    public final static String fineWinePay = "5";//牛宝支付
    public final static String fineAddAipay = "6";//牛宝+支付宝支付
    public final static String fineAddWxpay = "7";//牛宝+微信支付
    public static String PhoneNumber = "4000000000";//客服电话

    public static String getShowWinning(String co_id, String co_team_id, String co_coa_id) {
        String aURL = "";
        aURL = HttpURL.rootweb + "htl/lottery.html?";
        // Appends the selected city id, the three order ids, fixed origin=adr and user_type=0, and
        // the user id, with no URL encoding of any value.
        aURL = aURL + "cty_id=" + UserCenter.getSelectCityId() + "&co_id=" + co_id + "&co_team_id=" + co_team_id + "&co_coa_id=" + co_coa_id + "&origin=adr&user_type=0" + "&userId=" + UserCenter.getCcr_id();
        return aURL;
    }
    /**
     * Returns a short label, or "错误订单" for a null or empty state and "" for an unknown state; the
     * bean is dereferenced only in the "SUCCESS" branch.
     */
    public static String getOrderType(String state,TeamOrderListBean.TeamOrderBean teamOrderbean){
        if (TextUtils.isEmpty(state)) return "错误订单";
        if (state.equals("ToPaid")) return "待支付";
        if (state.equals("SUCCESS")) {
            if (teamOrderbean.isshowTeam()){
                return "已成团 待开奖";

            }else{
                return "待分享";
            }
        }
        if (state.equals("ToSend")) return "待发货";
        if (state.equals("ToComment")) return "待评论";
        if (state.equals("TheEnd")) return "已完成";
        if (state.equals("ToReceipt")) return "待收货";
        if (state.equals("HasRefund")) return "已退款";
        if (state.equals("Cancel")) return "已取消";

        return "";
    }
    /**
     * Returns 0 for an empty status; ToSend and ToReceipt share one icon, and every unmatched
     * status, including Cancel and HasRefund, falls back to the theend icon.
     */
    public static int  getImageDraw(TeamOrderListBean.TeamOrderBean teamOrderbean){
        String status = teamOrderbean.getCo_status();
        if (TextUtils.isEmpty(status)) return 0;
        if (status.equals("ToPaid")){
            // An unpaid order shows the to-pay icon only while isGopay is true; otherwise it gets
            // the same icon as a finished order.
            if(teamOrderbean.isGopay()){
                return R.drawable.icon_team_order_topaid;
            }
            return R.drawable.icon_team_order_theend;
        }else  if (status.equals("TheEnd")){
            return R.drawable.icon_team_order_theend;
        }else if (status.equals("ToSend")|| status.equals("ToReceipt")){
            return R.drawable.icon_team_order_tosend;
        }else  if (status.equals("SUCCESS")){
            return R.drawable.icon_team_order_tosuccess;
        }else  if (status.equals("ToComment")){
            return R.drawable.icon_team_order_tocommet;
        }
        return R.drawable.icon_team_order_theend;
    }

    /**
     * Gives the long label with a reason in parentheses; unlike the two-argument overload, it
     * calls equals directly on co_status, so the status must be non-null.
     */
    public static String getOrderType(TeamOrderListBean.TeamOrderBean teamOrderbean) {
        String co_status = teamOrderbean.getCo_status();
        if (co_status.equals("ToPaid")) {//待支付
            //判断是否成团
            String is_team_member = teamOrderbean.getIs_team_member();//是否是该团成员
            String team_is_full = teamOrderbean.getTeam_is_full();//团是否已满 FULL 已满
            String coa_status = teamOrderbean.getCoa_status(); //活动状态 ToOpen 开启中
            String coa_stt = teamOrderbean.getCoa_stt();//活动状态 0 失效
            String ct_status = teamOrderbean.getCt_status();//团状态 TheEnd 已结束

            // The first matching check wins, so the order sets the priority: for example, with
            // isGopay false, coa_stt "1", coa_status "ToOpen" and ct_status "TheEnd", the result
            // is the team-expired text even if the team is also full.
            if (teamOrderbean.isGopay()) return "待付款  (等待买家支付) ";
            if (coa_stt.equals("0")) return "活动已失效(活动已失效)";
            if (!coa_status.equals("ToOpen")) return "活动已过期(活动已过期) ";
            if (ct_status.equals("TheEnd")) return "此团过期(此团已过期) ";
            if (is_team_member.equals("MEMBER")) return " 去开团(您已经参加过此团了)";
            if (team_is_full.equals("FULL")) return "去开团(此团人数已满,可重新开团)";
            return "待付款";
        } else if (co_status.equals("SUCCESS")) {
            if(teamOrderbean.isshowTeam()){
                return "已成团 (等待开奖)";
            }else{
                return "待分享 ( 邀请好友参团 ) ";
            }
        } else if (co_status.equals("ToSend")) {
            return "待发货 ( 等待卖家发货 ) ";
        } else if (co_status.equals("ToComment")) {
            return "待评论 ( 交易完成,待评论 ) ";
        } else if (co_status.equals("TheEnd")) {//已完成
            return "已完成 ( 交易完成 )";
        } else if (co_status.equals("ToReceipt")) {
            return "待收货( 等待买家收货 )";
        } else if (co_status.equals("HasRefund")) {
            // isshowTeam separates a refund after a lost lottery from a refund because the team
            // never formed.
            if(teamOrderbean.isshowTeam()){
                return "已退款 (未中奖已完成退款  )";
            }else{
                return "已退款 ( 未成团已完成退款 )";
            }
        } else if (co_status.equals("Cancel")) {
            return " 已取消( 订单已取消)";
        } else {
            return "";
        }
    }



    /**
     * 获取支付方式
     */
    public static String getpayType(String paytype) {
        // A null or empty code means unpaid; "8" has no constant; any other unknown code, such as
        // "9", gives "其它"; for example, "6" returns "牛宝+支付宝".
        if (!TextUtils.isEmpty(paytype)) {
            switch (paytype) {
                case TeamStatusBean.alipayModer:
                    return "支付宝";

                case TeamStatusBean.wxpayModer:
                    return "微信";
                case TeamStatusBean.walletModer:
                    return "钱包";
                case TeamStatusBean.aliaddwallModer:
                    return "支付宝+余额";
                case TeamStatusBean.wxddwallModer:
                    return "微信+余额";
                case TeamStatusBean.fineWinePay:
                    return "牛宝支付";
                case TeamStatusBean.fineAddAipay:
                    return "牛宝+支付宝";
                case TeamStatusBean.fineAddWxpay:
                    return "牛宝+微信";
                case "8":
                    return "佣金余额";
                default:
                    return "其它";
            }
        } else {
            return "未支付";
        }
    }

    public static String getOrderLogistics(String LogisticsName,String LogisticsCode){
        // The two values are concatenated into the query string exactly as given.
        return "http://dev.shop.example/logistics.html?LogisticsName="+LogisticsName+"&LogisticsCode="+LogisticsCode;
    }



//--------------------------------普通的订单显示---------------------------------------------

    public String judgment(OrderBean_1.DataBean.ItemsBean data) {
        String order_state = "";

        if (data.getSor_order_status().equals("0")) {
            order_state = "待支付";

        } else if (data.getSor_order_status().equals("1")) {
            order_state = "已完成";
        } else if (data.getSor_order_status().equals("2")) {
            order_state = "已取消";
        } else if (data.getSor_order_status().equals("3")) {
            order_state = "待消费";
        } else if (data.getSor_order_status().equals("4")) {
            order_state = "待评价";
        } else if (data.getSor_order_status().equals("5")) {
            order_state = "关闭";
        } else if (data.getSor_order_status().equals("6")) {
            order_state = "待退款";
        } else if (data.getSor_order_status().equals("7")) {
            order_state = "已退款";
        } else if (data.getSor_order_status().equals("8")) {
            order_state = "待发货";

        } else if (data.getSor_order_status().equals("9")) {
            order_state = "错误";

        } else if (data.getSor_order_status().equals("10")) {
            order_state = "待收货";

        } else if (data.getSor_order_status().equals("11")) {
            order_state = "待退款";

        } else {
            order_state = "错误";
        }

        return order_state;

    }
}
