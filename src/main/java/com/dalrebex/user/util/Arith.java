/*
 * Does decimal arithmetic on money values by converting each operand to BigDecimal, computing
 * there, and returning a double or, in one case, a two-decimal string. Division and rounding use
 * half-up rounding, and division by zero yields 0 instead of an exception.
 */
package com.dalrebex.user.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 精确的金额运算（BigDecimal）。字符串参数为空时按 0 计算。
 * 折扣以小数表示：0.85 即 8.5 折。
 */
public class Arith {
    private static final int DEF_DIV_SCALE = 10;

    private Arith() {
    }

    private static BigDecimal big(String v) {
        // Null, empty or all-blank text counts as zero; any other text that is not a number makes
        // the BigDecimal constructor throw NumberFormatException.
        if (TextUtils.isEmpty(v) || TextUtils.isEmpty(v.trim())) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(v.trim());
    }

    private static BigDecimal big(double v) {
        // Going through Double.toString turns 0.1 into exactly 0.1, whereas new BigDecimal(0.1)
        // would carry the binary error.
        return new BigDecimal(Double.toString(v));
    }

    /** 加法 */
    public static double add(double v1, double v2) {
        return big(v1).add(big(v2)).doubleValue();
    }

    public static double add(String v1, String v2) {
        return big(v1).add(big(v2)).doubleValue();
    }

    /** 减法 */
    public static double sub(double v1, double v2) {
        return big(v1).subtract(big(v2)).doubleValue();
    }

    public static double sub(String v1, String v2) {
        return big(v1).subtract(big(v2)).doubleValue();
    }

    /** 乘法 */
    public static double mul(double v1, double v2) {
        return big(v1).multiply(big(v2)).doubleValue();
    }

    public static double mul(String v1, String v2) {
        return big(v1).multiply(big(v2)).doubleValue();
    }

    /** 除法，scale 为保留的小数位（四舍五入），除数为 0 时返回 0 */
    public static double div(double v1, double v2, int scale) {
        return div(big(v1), big(v2), scale);
    }

    public static double div(String v1, String v2, int scale) {
        return div(big(v1), big(v2), scale);
    }

    private static double div(BigDecimal b1, BigDecimal b2, int scale) {
        // Negative scale is rejected before the zero check, so div(1, 0, -1) throws.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Checked before divide, which would throw on a zero divisor; div(5, 0, 2) returns 0.
        if (b2.signum() == 0) {
            return 0;
        }
        // div(10, 3, 2) gives 3.33 and div(2, 3, 2) gives 0.67.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 四舍五入到 scale 位小数 */
    public static double round(double v, int scale) {
        return big(v).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double round(String v, int scale) {
        return big(v).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 金额字符串四舍五入到 scale 位小数 */
    public static double roundString1(String v, int scale) {
        return round(v, scale);
    }

    /** 折扣（小数）换算成“几折”显示：0.85 -> 8.5 */
    public static double roundString(String v, int scale) {
        // Multiplies by ten before rounding: "0.85" with scale 1 becomes 8.5, and "0.855" becomes
        // 8.6.
        return big(v).multiply(BigDecimal.TEN).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 格式化金额，保留两位小数 */
    public static double doubleFormat1(String v) {
        return round(v, 2);
    }

    /** 两个金额相加，结果保留两位小数的文本 */
    public static String setWantStringadd(String v1, String v2) {
        // Rounds the exact sum, then prints it without an exponent: "1.005" plus "2" gives "3.01",
        // and null plus null gives "0.00".
        return big(v1).add(big(v2)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 金额乘以数量或折扣率 */
    public static double calculateAmount(String amount, String rate) {
        return mul(amount, rate);
    }

    /** 原价减去优惠，得到应付金额（可能为负，调用方据此提示） */
    public static double offerAmount(String price, String offer) {
        return sub(price, offer);
    }

    public static double offerAmount(String price, double offer) {
        return big(price).subtract(big(offer)).doubleValue();
    }
}
