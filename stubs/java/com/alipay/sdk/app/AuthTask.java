// Stand-in for the Alipay SDK's AuthTask, a billing stand-in: no payment is made and the answer
// is resultStatus "6001" (cancelled by the user); only after setNextResultPaid(true), which counts
// for one answer, is it "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static boolean nextResultPaid;
    public static String lastOrderInfo;

    public AuthTask(Activity activity) {
    }

    public static synchronized void setNextResultPaid(boolean paid) {
        nextResultPaid = paid;
    }

    public Map<String, String> authV2(String orderInfo, boolean isShowLoading) {
        boolean paid;
        synchronized (AuthTask.class) {
            lastOrderInfo = orderInfo;
            paid = nextResultPaid;
            nextResultPaid = false;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户取消");
        return result;
    }
}
