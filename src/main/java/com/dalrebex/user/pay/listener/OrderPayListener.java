/*
 * Declares the view callbacks for an order payment screen. Two methods receive a parsed
 * PaySignatureBean for the aipay or wechatpay flow, and orderPayOk and orderPayfinsh report
 * completion. The rest push display values into the view: shop goods, totals, send time, shipping
 * address, coupon, coin and send-count states. Each implementation decides how every value is
 * rendered.
 */
package com.dalrebex.user.pay.listener;

import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.util.payutil.PaySignatureBean;

import java.util.ArrayList;

public interface OrderPayListener {
    void aipay(PaySignatureBean paySignatureBean);
    void wechatpay(PaySignatureBean paySignatureBean);
    void orderPayOk(boolean isPaiduse);
    void orderPayfinsh();
    void payWallBlan(String payWallBlank);
    void showIncTitle(String showIncTitle);
    void showMore(boolean irShowAll);
    void showItemComm(ArrayList<ShoppingCartBean.Goods> arraylist, String shopName, String shopLogo,boolean isShowcpcp);
    void showTotal(double totalCurrency, String payTotalText, String payRebateText,String scaleNumberrStr);
    void payShowsendTime(boolean isShow, String sendTime);
    void shipAddress(String name,String phone,String address,boolean isTelGone);
    void payShowAvailable(boolean integralTextState);
    void showAvCupValue(String avCupValue);
    void showCoinpayNumber(double howCoonNum);
    void showCoinpay(boolean coinState);
    void showIsend(boolean isSend);
    void showSendNum(String sendNum,String maxSend);
}
