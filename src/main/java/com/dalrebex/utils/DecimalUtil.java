/*
 * Each operation trims both strings, parses them as BigDecimal and formats the exact result; text
 * that is not a decimal number makes the constructor throw NumberFormatException.
 */
package com.dalrebex.utils;

import java.math.BigDecimal;

/**
 * 金额的精确运算：参数和结果都是十进制字符串，避免 float/double 相乘相加产生的误差。
 * 结果去掉末尾多余的 0，例如 "25.0" 加 "3.0" 得 "28"。
 */
public class DecimalUtil {

    public static String multiply(String v1, String v2) {
        return format(new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim())));
    }

    public static String add(String v1, String v2) {
        return format(new BigDecimal(v1.trim()).add(new BigDecimal(v2.trim())));
    }

    private static String format(BigDecimal value) {
        // Zero returns "0" directly, whatever its scale.
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }
}
