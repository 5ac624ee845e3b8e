/*
 * Builds withdrawal notice text for a chosen payout type and turns amount strings into display
 * text. amountConversion parses the string and picks the plain, 万 or 亿 form by size. It then uses
 * formatNumber to truncate or round the scaled value to four decimals and passes the result to
 * zeroFill, which ensures at least two decimal digits.
 */
package com.dalrebex.user.pay.bean;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/***********
 * 提现方式判断类
 * 一.微信:WechatType支付宝:AlipayType蕨林商城钱包:WallType
 * 2.按照方式 选中的变更人民币展示方式
 */
public class WithdrawTag {
    public static String WallType = "wallet";
    public static String AlipayType = "alipay";
    public static String WechatType = "wechat";
    private final static Double TEN_THOUSAND = 10000.00;
    private final static Double HUNDRED_THOUSAND = 100000.00;//十万
    private final static Double HUNDRED_MILLION = 100000000.00;
    private final static String WAN_UNIT = "万";
    private final static String YI_UNIT = "亿";


    /**
     * Only the third note varies. A type equal to one of the three constants adds that type's
     * lookup path, any other string adds nothing, and a null type throws NullPointerException.
     */
    public static String getDrawCoindat(String type) {
        String content = "注意事项:\n" +
                "1、提现申请将在1-3小时内审批到账；如遇高峰期，可能延迟到账，烦请耐心等待。\n" +
                "2、请及时关注‘我的-牛宝-明细’查看提现记录状态。\n3、提现到账查询：" +
                (type.equals(WallType) ? "（选中蕨林商城钱包时）我的->我的钱包->明细;" :
                        type.equals(AlipayType) ? "（选中支付宝时）支付宝->我的->账单;" :
                                type.equals(WechatType) ? "（选中微信时）微信->我->钱包->零钱->零钱明细;" : "") +
                "如果名称为“蕨林商城提现成功”的数据，即提现成功到账!";
        return content;

    }

    /**
     * "100000" gives "100000.00", "150000" gives "15.00万" and "250000000" gives "2.50亿"; null or
     * "" gives "0.00", and non-numeric text makes Double.valueOf throw NumberFormatException.
     */
    public static String amountConversion(String value) {
        if (TextUtils.isEmpty(value))
            return "0.00";

        Double middleValue = Double.valueOf(value);

        String reuslt = "";

        double tempValue = 0;

        if (middleValue <= HUNDRED_THOUSAND) {
            reuslt = zeroFill(middleValue);
        }
        //大于100000.00
        else if (middleValue > HUNDRED_THOUSAND && middleValue < HUNDRED_MILLION) {
            tempValue = middleValue / TEN_THOUSAND;
            double remainder = middleValue % TEN_THOUSAND;

            System.out.println("tempValue=" + tempValue + ", remainder=" + remainder);

            // The part below one 万 picks the mode: under 5000 the scaled value is truncated,
            // otherwise it is rounded half-up, both to four decimals.
            if (remainder < TEN_THOUSAND / 2) {
                tempValue = formatNumber(tempValue, 4, false);
            } else {
                tempValue = formatNumber(tempValue, 4, true);
            }

            // For 99999999.99 the scaled 9999.999999 rounds up to 10000.0, so the text becomes
            // "1.00亿" instead of "10000.00万".
            if (tempValue == TEN_THOUSAND)// 进位后达到一万万，按亿显示
                reuslt = zeroFill(tempValue / TEN_THOUSAND) + YI_UNIT;
            else
                reuslt = zeroFill(tempValue) + WAN_UNIT;

        } else if (middleValue >= HUNDRED_MILLION) { //超大数字
            tempValue = middleValue / HUNDRED_MILLION;
            double remainder = middleValue % HUNDRED_MILLION;

            System.out.println("tempValue=" + tempValue + ", remainder=" + remainder);

            if (remainder < HUNDRED_MILLION / 2) {
                tempValue = formatNumber(tempValue, 4, false);
            } else {
                tempValue = formatNumber(tempValue, 4, true);
            }
            reuslt = zeroFill(tempValue) + YI_UNIT;
        } else {
            reuslt = zeroFill(middleValue);
        }
        return reuslt;
    }


    /**
     * @param num  待处理的数值
     * @param full 保留的小数位数
     * @param curB true：粗略四舍五入, false：直接去除多余的位数
     * @return 处理后的数值
     */
    public static Double formatNumber(double num, int full, boolean curB) {
        // new BigDecimal(double) keeps the exact binary value, so setScale works on that value
        // rather than on the printed decimal.
        BigDecimal b = new BigDecimal(num);
        if (curB) {
            return b.setScale(full, RoundingMode.HALF_UP).doubleValue();
        }
        return b.setScale(full, RoundingMode.DOWN).doubleValue();
    }

    //0自动补零
    public static String zeroFill(double value) {
        // Only pads: 15.0 becomes "15.00", but 12.3456 stays "12.3456" because longer fractions
        // are never cut.
        String str = "";
        str = String.valueOf(value);
        int i = str.indexOf("."); // .所在
        if (i < 0) { // 无小数点
            str = str + ".00";
        } else { // 有小数点
            if (str.substring(str.indexOf(".") + 1).length() < 2) {
                str = str + "0";
            }
        }

        return str;
    }
}
