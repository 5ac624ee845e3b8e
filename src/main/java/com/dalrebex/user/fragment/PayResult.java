/*
 * Copies the resultStatus and result entries out of a raw payment-result map.
 */
package com.dalrebex.user.fragment;

import java.util.Map;

/**
 * 支付宝同步返回结果：resultStatus / result
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
