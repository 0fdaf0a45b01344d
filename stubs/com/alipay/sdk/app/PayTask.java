/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app; the served SDK calls Alipay's servers by
 * itself): no payment service exists here, so a payment always ends unpaid. An empty order string
 * fails ("4000"); any other order is left unpaid as if the user backed out ("6001"). Only a test may
 * make it answer paid, through testPaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /**
     * Tests only: when true, payV2 answers paid ("9000"). Package-private, so only test code placed
     * in com.alipay.sdk.app (under src/test) can set it; nothing in the app does.
     */
    static volatile boolean testPaid;

    /** The activity would host the payment screen, which this stand-in doesn't have. */
    public PayTask(Activity activity) {
    }

    /** Runs the payment for orderInfo; showLoading has no effect here (there is no payment screen). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单信息为空，支付失败");
            result.put("result", "");
        } else if (testPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "支付成功");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消支付");
            result.put("result", "");
        }
        return result;
    }
}
