/*
 * Process-wide singleton that gathers device identifiers and posts install, start and ad
 * statistics through JkApiService. Each post is signed with an MD5 over ime, a timestamp and a
 * fixed salt. Register and pay events are passed to BaiduAction, GameReportHelper and TurboAgent,
 * each only when its holder reports sInit. getAppInfo fetches configuration, caches the raw JSON
 * to a file, and falls back to that cache on failure, notifying NetWorkResponse and then
 * AppCallBack. setValue must run first, since it stores the context and appId and starts the OAID
 * lookup that later calls read.
 */
package com.braredor.wechat.adbaselib.click;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.baidu.mobads.action.BaiduAction;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.applog.GameReportHelper;
import com.braredor.wechat.adbaselib.config.BaiduTjManagerHolder;
import com.braredor.wechat.adbaselib.config.InitConfigHolder;
import com.braredor.wechat.adbaselib.config.TurboAgentHolder;
import com.braredor.wechat.adbaselib.http.JkApiService;
import com.braredor.wechat.adbaselib.model.JkConstant;
import com.braredor.wechat.adbaselib.model.bean.JkAdvInfoModel;
import com.braredor.wechat.adbaselib.utils.JkDateUtils;
import com.braredor.wechat.adbaselib.utils.JkStorage;
import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.braredor.wechat.adbaselib.utils.JsonUtil;
import com.braredor.wechat.adbaselib.utils.MD5;
import com.kwai.monitor.log.TurboAgent;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MoveActionClick {
    /**
     * Static and set to true once getAppInfo(Context) gets any response, success or failure, so
     * late callers of getAppInfo(AppCallBack) are answered at once.
     */
    public static boolean reponseSuccess;
    private static final MoveActionClick instance = new MoveActionClick();
    private Context context;
    private String appId = "";
    private NetWorkResponse netWorkResponse;
    private AppResponse appResponse;
    public AppCallBack appCallBack;

    private MoveActionClick() {

    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int num = 0;
    public int kpNum =0;
    public int bannerNum = 0;
    public boolean isFirst = true;
    public String adId = "-1";
    public int fullNum = -1;

    public static MoveActionClick getInstance() {
        return instance;
    }

    public void setAppResponse(AppResponse appResponse) {
        this.appResponse = appResponse;
    }

    /**
     * The stored context is the one used by postData, postPay and getOaid; postData returns early
     * until this has run.
     */
    public void setValue(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        initOAID();
    }

    /**
     * If a response already arrived, the callback fires now and stays registered; otherwise the
     * response handler calls it once and then clears it.
     */
    public void getAppInfo(AppCallBack appCallBack) {
        this.appCallBack = appCallBack;
        if (reponseSuccess && appCallBack != null){
            appCallBack.onSuccess();
        }
    }

    public void setNetWorkResponse(NetWorkResponse netWorkResponse) {
        this.netWorkResponse = netWorkResponse;
    }

    public void installClick(Context context) {
        // The identifier is built from the given context, the package name and the current OAID,
        // which may still be unset if the SDK callback has not fired.
        String ime = JkUtils.getIme(context, context.getPackageName(), OAID);
        Map<String, String> inst = JkUtils.getBaseData(context, "inst", ime, appId, "", "",
                OAID, "", YmOaid, bdOaid);
        String timestampTwo = String.valueOf(JkDateUtils.getSecondTimestampTwo(new Date()));
        // The same seconds timestamp is both hashed and sent with the request, so the two must
        // match; results are discarded in the empty listener.
        String mD5 = MD5.getMD5(ime + timestampTwo + "SIGN_SALT_PLACEHOLDER");
        JkApiService.postStatistics(inst, mD5, timestampTwo,
                new JkApiService.ApiListener() {
                    @Override
                    public void onSuccess(String json, int code) {

                    }

                    @Override
                    public void onFailure(String json, int code) {

                    }
                });
    }

    /**
     * Records JK_POST_GS_ID time and resets the JK_GET_APPINFO flag to false before posting. OAID
     * arrives asynchronously, so when it is still empty the post waits 2 seconds on a new thread
     * to give the callback time. Nothing guarantees it arrived; postData sends whatever OAID holds
     * then.
     */
    public void startClick(Context context) {
        if (context == null) return;
        JkUtils.saveJGTime(context, JkConstant.JK_POST_GS_ID);
        JkStorage.saveBoolean(context, JkConstant.JK_GET_APPINFO, false);

        TurboAgent.onAppActive();
        if (JkUtils.isEmpty(OAID)){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(2000);
                    postData();
                }
            }).start();
        }else {
            postData();
        }
    }

    private void postData() {
        if (context == null) return;
        String ime = JkUtils.getIme(context, context.getPackageName(), OAID);
        Map<String, String> map = JkUtils.getBaseData(context, "app", ime, appId, "", "",
                OAID, "", YmOaid, bdOaid);
        // The time saved under INST_TIME is used for both the hash and the timestamp field,
        // instead of the current time as in the other posts.
        String time = JkStorage.getString(context, JkConstant.INST_TIME);
        String mD5 = MD5.getMD5(ime + time + "SIGN_SALT_PLACEHOLDER");
        JkApiService.postStatistics(map, mD5, time,
                new JkApiService.ApiListener() {
                    @Override
                    public void onSuccess(String json, int code) {

                    }

                    @Override
                    public void onFailure(String json, int code) {

                    }
                });
    }

    private String OAID;
    private String YmOaid;
    private String bdOaid;

    public void initOAID() {
        // The listener may run later; a null supplier leaves OAID unchanged.
        MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                if (_supplier == null) {
                    return;
                }
                OAID = _supplier.getOAID();
            }
        });

        // Read synchronously, so a value is available even if the SDK callback never fires.
        YmOaid = getOaid(context);
    }

    /**
     * 友盟获取OAID
     *
     * @param context
     * @return
     */
    private String getOaid(Context context) {
        String ymOAID = "";
        // Any Throwable, or a missing key, yields an empty string instead of an exception.
        try {
            SharedPreferences sp = context.getSharedPreferences("umeng_sp_oaid", Context.MODE_PRIVATE);
            ymOAID = null != sp ? sp.getString("key_umeng_sp_oaid", "") : "";
        } catch (Throwable e) {
        }
        return ymOAID;
    }

    /**
     * Prefers the SDK OAID; for example, if OAID is empty it returns the value read from
     * preferences.
     */
    public String getOAID(Context context){
        if (JkUtils.isEmpty(OAID)){
            return YmOaid;
        }else {
            return OAID;
        }
    }
    public void advertClick(Context context, String adKey, String event, String resultNum) {
        if (context == null) return;
        String ime = JkUtils.getIme(context, context.getPackageName(), OAID);
        // Same signing as installClick, with type "ads" plus the ad key, event and result number.
        Map<String, String> map = JkUtils.getBaseData(context, "ads", ime, appId, adKey, event,
                OAID, resultNum, YmOaid,bdOaid);
        String timestampTwo = String.valueOf(JkDateUtils.getSecondTimestampTwo(new Date()));
        String mD5 = MD5.getMD5(ime + timestampTwo + "SIGN_SALT_PLACEHOLDER");
        JkApiService.postStatistics(map, mD5, timestampTwo,
                new JkApiService.ApiListener() {
                    @Override
                    public void onSuccess(String json, int code) {

                    }

                    @Override
                    public void onFailure(String json, int code) {

                    }
                });
    }

    public void postLogin(String gateWay) {
        // Each SDK is skipped unless its holder flag is set; one try block means an exception from
        // any call stops the remaining calls but does not propagate.
        try {
            if (BaiduTjManagerHolder.sInit) {
                BaiduAction.logAction("REGISTER");
            }
            if (InitConfigHolder.sInit) {
                GameReportHelper.onEventRegister(gateWay, true);
            }
            if (TurboAgentHolder.sInit) {
                TurboAgent.onRegister();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postPay(int value, String adKey, String event, String resultNum,
                        String payStatus, String orderId, String currencyType) {
        // The dedup key is orderId + currency + VIP_POST, with nulls treated as empty. Once it is
        // stored, repeat calls send nothing, so every call with an empty order and currency shares
        // one key.
        String id = JkUtils.isEmpty(orderId) ? "" : orderId;
        String currency = JkUtils.isEmpty(currencyType) ? "" : currencyType;
        boolean vipPosted = JkStorage.getBoolean(context, id + currency + JkConstant.VIP_POST);
        if (vipPosted) {
            return;
        }

        if (BaiduTjManagerHolder.sInit) {
            try {
                if (value != 0) {
                    JSONObject jsonObject = new JSONObject();
                    //充值金额为1000，则purchase_money = 1000*100
                    jsonObject.put("purchase_money", value * 100);
                    BaiduAction.logAction("PURCHASE", jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (InitConfigHolder.sInit) {
            if (value != 0) {
                // Reported as one item priced in "¥" with the raw value; a value of 0 skips every
                // SDK.
                GameReportHelper.onEventPurchase(payStatus, resultNum, event, 1,
                        adKey, "¥", true, value);
            }

        }

        if (TurboAgentHolder.sInit) {
            if (value != 0) {
                TurboAgent.onPay(value);
            }

        }
        // Set after the sends even when nothing was reported (value 0, or no SDK initialized), so
        // that key is consumed anyway.
        JkStorage.saveBoolean(context, id + currency + JkConstant.VIP_POST, true);
    }

    public void getAppInfo(Context context) {
        if (context == null) return;
        String ime = JkUtils.getIme(context, context.getPackageName(), OAID);
        // Uses the getBaseData overload without an event type or OAID fields.
        Map<String, String> map = JkUtils.getBaseData(context, ime, appId);
        JkApiService.getAppInfo(map, new JkApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int code) {
                JkAdvInfoModel infoModel = JsonUtil.parseJsonToBean(json, JkAdvInfoModel.class);
                reponseSuccess = true;
                // The first branch is a narrower form of the second, so the result depends only on
                // a parsed model with code 200. For example, code 200 with a non-empty data error
                // is still cached and delivered; anything else falls back to the cached file.
                if (!JkUtils.isEmpty(infoModel) && !JkUtils.isEmpty(infoModel.getData())
                        && infoModel.getCode() == 200 && JkUtils.isEmpty(infoModel.getData().getError())) {
                    JkUtils.saveFile(context,json);
                    if (netWorkResponse != null) {
                        netWorkResponse.onSuccess(infoModel);
                    }
                } else {
                    if (!JkUtils.isEmpty(infoModel) && infoModel.getCode() == 200) {
                        JkUtils.saveFile(context,json);
                        if (netWorkResponse != null) {
                            netWorkResponse.onSuccess(infoModel);
                        }
                    } else {
                        getFail(context);
                    }

                }

                // Fires on every outcome, including fallback, and is cleared so it runs only once
                // per registration.
                if (appCallBack != null){
                    appCallBack.onSuccess();
                    appCallBack = null;
                }
            }

            @Override
            public void onFailure(String json, int code) {
                reponseSuccess = true;
                getFail(context);

                if (appCallBack != null){
                    appCallBack.onSuccess();
                    appCallBack = null;
                }
            }
        });
    }

    /**
     * Cached JSON is delivered only if it parses with non-empty data and code 200; otherwise, or
     * with no cache, onFail is called. Nothing happens when netWorkResponse is unset.
     */
    public void getFail(Context context){
        if (context == null) return;
        String cachedJson = JkUtils.readInfoInFile(context);
        if (!JkUtils.isEmpty(cachedJson)){
            JkAdvInfoModel infoModel = JsonUtil.parseJsonToBean(cachedJson, JkAdvInfoModel.class);
            if (netWorkResponse != null && !JkUtils.isEmpty(infoModel) && !JkUtils.isEmpty(infoModel.getData())
                    && infoModel.getCode() == 200) {
                netWorkResponse.onSuccess(infoModel);
            }else {
                if (netWorkResponse != null) {
                    netWorkResponse.onFail();
                }
            }
        }else {
            if (netWorkResponse != null) {
                netWorkResponse.onFail();
            }
        }
    }

    /**
     * Same cache fallback as getFail, but it reports to appResponse.
     */
    public void getFailToAppResponse(Context context){
        String cachedJson = JkUtils.readInfoInFile(context);
        if (!JkUtils.isEmpty(cachedJson)){
            JkAdvInfoModel infoModel = JsonUtil.parseJsonToBean(cachedJson, JkAdvInfoModel.class);
            if (appResponse != null && !JkUtils.isEmpty(infoModel) && !JkUtils.isEmpty(infoModel.getData())
                    && infoModel.getCode() == 200) {
                appResponse.onSuccess(infoModel);
            }else {
                if (appResponse != null) {
                    appResponse.onFail();
                }
            }
        }else {
            if (appResponse != null) {
                appResponse.onFail();
            }
        }
    }

    /**
     * Receives the cached-response result from getFailToAppResponse.
     */
    public interface AppResponse {

        void onSuccess(JkAdvInfoModel apiInfo);

        void onFail();

    }

    /**
     * Receives the fetched or cached configuration from getAppInfo and getFail.
     */
    public interface NetWorkResponse {

        void onSuccess(JkAdvInfoModel apiInfo);

        void onFail();

    }
    /**
     * Told when a getAppInfo attempt has finished, whatever the outcome; the shown code calls only
     * onSuccess.
     */
    public interface AppCallBack {

        void onSuccess();

        void onFaile();

    }
}
