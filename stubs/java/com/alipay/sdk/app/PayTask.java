// Stand-in for Alipay's PayTask (not served by any registry): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** No Alipay client or service in this build: every payment answers "not paid", as a user cancel. */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Always resultStatus "6001" (cancelled), with an empty result. Nothing is paid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成：本版本不支持支付宝支付");
        return result;
    }
}
