/*
 * Builds requests for a statistics server and a billing server, hands them to the NetWorkHttp
 * singleton and reports each outcome through an ApiListener. The two statistics calls go through
 * BaseRequests, which posts the map as form fields and passes its query-string form as the entity.
 * The billing calls put their arguments straight into a GET URL and go through BaseRequest. Both
 * wrappers turn an empty response body into a failure and pass the type argument back unchanged;
 * every call here passes type 0. NetWorkHttp must have a base URL set first, or each request fails
 * at once.
 */
package com.braredor.wechat.adbaselib.http;

import android.content.Context;
import android.text.TextUtils;

import com.braredor.wechat.adbaselib.click.MoveActionClick;
import com.braredor.wechat.adbaselib.listener.OnHttpCallBackListener;
import com.braredor.wechat.adbaselib.utils.JkStorage;
import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public class JkApiService {

    public static final String baseUrl = "http://stats.example/";

    /**
     * 统计接口
     * @param hashMap
     * @param sign
     * @param timestamp
     * @param listener
     */
    public static void postStatistics(Map<String, String> hashMap, String sign, String timestamp ,final ApiListener listener) {
        // The caller's map is changed in place: time and sign are added before the query string is
        // built, so both are sent as fields and appear in the entity as well.
        hashMap.put("time", timestamp);
        hashMap.put("sign", sign);
        // NetWorkHttp.postToJson only checks the entity for emptiness; the fields actually posted
        // come from the map itself.
        BaseRequests(baseUrl + "api/count/push", hashMap, listener, 0, changeJsonToArguments(hashMap));
    }

    /**
     * 获取appinfo
     * @param hashMap
     * @param listener
     */
    public static void getAppInfo(Map<String, String> hashMap ,final ApiListener listener){
        // An empty map makes changeJsonToArguments return "", so NetWorkHttp.postToJson fails the
        // request with its empty-json message before anything is sent.
        BaseRequests(baseUrl+ "api/config/get", hashMap, listener, 0, changeJsonToArguments(hashMap));
    }

    public static final String pay_baseUrl = "http://billing.example/";

    public static void oneKeyLogin(String accessToken, String appId, String loginToken, ApiListener listener){
        // soft() supplies the fixed soft value here and in the captcha and phone-login calls,
        // while the settings, payment, plan and logout calls take it from the caller.
        BaseRequest(pay_baseUrl + "api/client/uverify-login?soft=" + soft() + "&mn=" + accessToken + "&appkey=" + appId + "&token=" + loginToken, listener, 0);
    }

    public static void getCode(String phoneNo, ApiListener listener){
        BaseRequest(pay_baseUrl + "api/soft/send-captcha?soft=" + soft() + "&phoneNo=" + phoneNo, listener, 0);
    }

    public static void getPaySettings(ApiListener listener, Context context,String packages){
        // channel is read from the app metadata through JkUtils.getAppMetaData for the given
        // context.
        BaseRequest(pay_baseUrl +  "api/soft/settings?soft=" + packages + "&channel=" + JkUtils.getAppMetaData(context), listener, 0);
    }

    /**
     * The caller supplies the complete URL, and no part of pay_baseUrl is added.
     */
    public static void getTuiaInfo(ApiListener listener, String url){
        BaseRequest(url, listener, 0); //推啊
    }

    public static void getUserBinding(String aboutType, String phoneNo, String code, ApiListener listener){
        BaseRequest(pay_baseUrl + "api/client/phone-login?soft=" + soft() + "&mn=" + aboutType + "&phoneNo=" + phoneNo + "&captcha=" + code, listener, 0);
    }

    public static void getWeiXinLogin(String packages, String mn, String code, String appId, ApiListener listener){
        BaseRequest(pay_baseUrl + "api/oauth/login/weixin?soft=" + packages + "&mn=" + mn + "&code=" + code + "&appId=" + appId, listener, 0);
    }

    public static void getOutLogin(String accessToken, String packageName, String jwt, ApiListener listener){
        BaseRequest(pay_baseUrl + "api/client/logout?soft=" + packageName + "&mn=" + accessToken + "&jwt=" + jwt, listener, 0);
    }

    public static void getPayH5Type(Context context, int planId, String deviceId, int payType, String packageName, String usertoken, ApiListener listener){
        String sourceId = JkUtils.getAppMetaData(context);
        String imei = DeviceConfig.getImei(context);
        String oaid = MoveActionClick.getInstance().getOAID(context);
        String mac = JkUtils.getUpperMac(context);
        // Despite its name this is not a hash: it joins three values as text, so IMEI a, OAID b
        // and MAC c give "a,oaid:b,mac:c".
        String imeiMd5 = imei + ",oaid:" + oaid + ",mac:" + mac;
        BaseRequest(pay_baseUrl + "api/pay/h5?soft=" + packageName + "&planId=" + planId + "&mn=" + deviceId + "&agency=" + payType + "&channel=" + sourceId + "&clientId=" + usertoken + "&imeiMd5=" + imeiMd5, listener, 0);
    }

    public static void getOrderResult(String ordernumber,String packageName, ApiListener listener){
        BaseRequest(pay_baseUrl + "api/pay/check-order?soft=" + packageName + "&orderId=" + ordernumber, listener, 0);
    }

    public static void getPayQrcodeType(Context context, String deviceId, int agency,  String packageName,ApiListener listener){
        String sourceId = JkUtils.getAppMetaData(context);
        // clientId is read from JkStorage here, whereas getPayH5Type takes it from its usertoken
        // argument.
        String usertoken = JkStorage.getString(context, "clientId");
        String imei = DeviceConfig.getImei(context);
        String oaid = MoveActionClick.getInstance().getOAID(context);
        String mac = JkUtils.getUpperMac(context);
        String imeiMd5 = imei + ",oaid:" + oaid + ",mac:" + mac;
        BaseRequest(pay_baseUrl + "api/pay/mb-qrcode?soft=" + packageName + "&planId=" + agency + "&mn=" + deviceId + "&channel=" + sourceId + "&clientId=" + usertoken + "&imeiMd5=" + imeiMd5, listener, 0);
    }

    public static void getVipPrice(String packageName, ApiListener listener){
        BaseRequest(pay_baseUrl + "api/plan/list?soft=" + packageName, listener, 0);
    }

    public static void getCheckLogin(String jwt, String accessToken,String packageName, ApiListener listener){
        BaseRequest(pay_baseUrl + "api/client/info?soft=" + packageName + "&mn=" + accessToken + "&jwt=" + jwt, listener, 0);
    }

    private static String soft(){
        return "koutu";
    }

    /**
     * Builds "?k1=v1&k2=v2" in the map's key-set iteration order, encoding only the values. For
     * example, {time=1, sign=ab} gives "?time=1&sign=ab" in the map's own order. For an empty map
     * only "?" is built and then deleted, so the result is "".
     */
    public static String changeJsonToArguments(Map<String,String> hashMap){
        Set<String> keys = hashMap.keySet();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("?");
        for(String key : keys){
            // Keys are appended as they are, and values go through urlEncoderText, so a space
            // becomes "+" and an empty value leaves "key=".
            stringBuffer.append(key).append("=").append(urlEncoderText(hashMap.get(key))).append("&");
        }
        // Removes the trailing "&", or the lone "?" when the map had no entries.
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        return stringBuffer.toString();
    }

    public static String urlEncoderText(String content)  {
        // Empty content returns "" without calling URLEncoder.
        if(JkUtils.isEmpty(content)) return "";
        String encode = "";
        try {
            // Java always supports UTF-8, so the catch is not expected to run; if it did, "" would
            // be returned.
            encode = URLEncoder.encode(content, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode;
    }

    /**
     * type carries back the int the request was started with, so one listener can tell requests
     * apart.
     */
    public interface ApiListener {
        void onSuccess(String data, int type);

        void onFailure(String msg, int type);
    }

    public interface DownloadListener {
        void onSuccess(String savePath);

        void onLoading(int progress);

        void onFailure(String msg);
    }

    /**
     * A non-empty result goes to onSuccess. An empty one is sent through this callback's own
     * onError, so the listener sees it as a failure.
     */
    private static void BaseRequest(String url, final ApiListener listener, final int type) {
        NetWorkHttp.getInstance().get(url, new OnHttpCallBackListener() {
            @Override
            public void onComplete(String result) {
                if (!TextUtils.isEmpty(result)) {
                    if (listener != null) {
                        listener.onSuccess(result, type);
                        return;
                    }

                }
                // Reached for an empty body or a null listener; with a null listener, onError then
                // does nothing.
                onError("获取失败");
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onFailure(message, type);
                }
            }
        });
    }

    private static void BaseRequests(String url, Map<String, String> params, final ApiListener listener, final int type, String entity) {
        NetWorkHttp.getInstance().postToJson(params, url, entity, new OnHttpCallBackListener() {
            @Override
            public void onComplete(String result) {
                if (!TextUtils.isEmpty(result)) {
                    if (listener != null) {
                        listener.onSuccess(result, type);
                        return;
                    }
                }
                onError("获取失败");
            }

            @Override
            public void onError(String message) {
                // Unlike BaseRequest, this replaces an empty error message with the timeout text
                // before it reaches the listener.
                if (JkUtils.isEmpty(message)){
                    message = "连接超时";
                }

                if (listener != null) {
                    listener.onFailure(message, type);
                }


            }
        });
    }
}
