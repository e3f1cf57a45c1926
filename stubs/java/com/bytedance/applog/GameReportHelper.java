// Stand-in for the Bytedance AppLog attribution SDK (com.bytedance.applog), which is not served.
// A plain stand-in: events are written to logcat only; nothing is sent.
package com.bytedance.applog;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.log("register " + method + " " + isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        AppLog.log("purchase " + contentId + " " + currencyAmount + currency + " " + isSuccess);
    }
}
