/*
 * Returns the raw BigDecimal product with its scale kept: "2" times "3.50" gives 7.00.
 */
package com.dalrebex.utils;

import java.math.BigDecimal;

/**
 * 数量与单价相乘，按十进制精确计算。
 */
public class FormatUtils {

    public static BigDecimal mul(String v1, String v2) {
        return new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim()));
    }
}
