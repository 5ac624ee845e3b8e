/*
 * Holds one string code used to identify a payment interface.
 */
package com.dalrebex.user.pay.kag;

public class PayTypeStatus {

    /*支付接口*/
    public static final String HOTDRAWPAYMENT="1001";

}
