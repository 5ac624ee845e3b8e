// Stand-in for Alipay's PayTask (not served by any registry): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** No Alipay client or service in this build: every payment answers "not paid", as a user cancel. */
public class PayTask {
    /** The answer without an Alipay client: "6001", not paid (as a user cancel). Only test code changes it. */
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** resultStatus "6001" (cancelled), with an empty result. Nothing is paid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "支付未完成：本版本不支持支付宝支付");
        return result;
    }
}
