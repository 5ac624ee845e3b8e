/*
 * Matches the coupon list response, whose items array Gson-style parsing fills.
 */
package com.dalrebex.user.coupon.bean;

import java.util.ArrayList;

public class CouponListBea {
    public ArrayList<CouponItemNewBean> items;
}
