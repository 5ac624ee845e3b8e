/*
 * Gson model of the server's payment signature reply. WXPayUtils copies its WeChat fields onto a
 * PayReq one by one.
 */
package com.dalrebex.user.util.payutil;

import com.google.gson.annotations.SerializedName;

/**
 * 服务端返回的支付签名数据：支付宝用 signData / orderSign，微信用其余字段（sign 放在 signData）
 */
public class PaySignatureBean {
    private String appid;
    private String noncestr;
    /**
     * package is a Java keyword, so the JSON field is read from either "package" or "packagew"
     * into this field, and Gson writes it back as "packagew".
     */
    @SerializedName(value = "packagew", alternate = {"package"})
    private String packagew;
    private String partnerid;
    /**
     * Copied to PayReq.prepayId.
     */
    private String prepay_id;
    /**
     * Sent as PayReq.sign for WeChat payments.
     */
    private String signData;
    /**
     * Passed on as text to PayReq.timeStamp without any conversion.
     */
    private String timestamp;
    /**
     * Has no setter, so only parsing the reply with Gson fills it.
     */
    private String orderSign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPackagew() {
        return packagew;
    }

    public void setPackagew(String packagew) {
        this.packagew = packagew;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOrderSign() {
        return orderSign;
    }
}
