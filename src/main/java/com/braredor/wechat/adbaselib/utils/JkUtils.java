package com.braredor.wechat.adbaselib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braredor.wechat.adbaselib.model.bean.JkAdvInfoModel;
import com.google.gson.JsonArray;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Shared helpers of the ad library: emptiness checks, device and app values for the stats
 * requests, the cached ad config file and the per-entry show times.
 */
public class JkUtils {

    /**
     * Cached ad config (the raw api/config/get JSON) in the app's files dir.
     */
    private static final String ADV_INFO_FILE = "jk_adv_info.json";
    /**
     * The prefix plus the entry id, e.g. "jk_jg_time_12", holds that entry's last show time in ms.
     */
    private static final String JG_TIME_KEY = "jk_jg_time_";
    /**
     * The prefix plus the package name holds the generated fallback id used by getIme.
     */
    private static final String IME_KEY = "jk_ime_";
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every isFastClick caller in the process; the window is global, not per view.
     */
    private static long lastClickTime;
    /**
     * Baidu device id; no SDK in this build supplies one, so it stays "".
     */
    private static String bdDid = "";

    /**
     * True for null, an empty CharSequence, Collection, Map, array or JsonArray.
     */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // JsonArray is neither a Collection nor a Java array, so it needs its own check.
        if (o instanceof JsonArray) {
            return ((JsonArray) o).size() == 0;
        }
        // Reflection covers primitive arrays such as int[], which cannot be cast to Object[].
        if (o.getClass().isArray()) {
            return java.lang.reflect.Array.getLength(o) == 0;
        }
        // Any other object, including 0 or false, counts as non-empty.
        return false;
    }

    /**
     * Channel from the manifest meta-data UMENG_CHANNEL, "" when absent.
     */
    public static String getAppMetaData(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Numeric meta-data comes back as an Integer or Float, so toString keeps a channel
                // like 100 usable.
                Object value = info.metaData.get(CHANNEL_KEY);
                if (value != null) {
                    return value.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return nonNull(info.versionName);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Form of a stats event (api/count/push). The map is mutable: the caller adds time and sign.
     * No value is null (Retrofit rejects null fields).
     *
     * @param type "inst", "app" or "ads"
     */
    public static Map<String, String> getBaseData(Context context, String type, String ime, String appId,
                                                  String adKey, String event, String oaid, String resultNum,
                                                  String ymOaid, String bdOaid) {
        // Starts from the config form, so both requests share ime, appid, channel, package,
        // version and platform.
        Map<String, String> map = getBaseData(context, ime, appId);
        map.put("type", nonNull(type));
        map.put("adkey", nonNull(adKey));
        map.put("event", nonNull(event));
        map.put("result_num", nonNull(resultNum));
        map.put("oaid", nonNull(oaid));
        map.put("ym_oaid", nonNull(ymOaid));
        map.put("bd_oaid", nonNull(bdOaid));
        map.put("brand", nonNull(Build.BRAND));
        map.put("model", nonNull(Build.MODEL));
        map.put("os_version", nonNull(Build.VERSION.RELEASE));
        return map;
    }

    /**
     * Form of the ad config request (api/config/get).
     */
    public static Map<String, String> getBaseData(Context context, String ime, String appId) {
        Map<String, String> map = new HashMap<>();
        map.put("ime", nonNull(ime));
        map.put("appid", nonNull(appId));
        map.put("channel", getAppMetaData(context));
        // A null context gives "" for package and version instead of throwing.
        map.put("package", context == null ? "" : nonNull(context.getPackageName()));
        map.put("version", context == null ? "" : getVersionName(context));
        map.put("platform", "android");
        return map;
    }

    /**
     * Device identifier used in the stats sign: the IMEI when readable, else the OAID, else
     * ANDROID_ID, else an id generated once and kept for this package.
     */
    public static String getIme(Context context, String packageName, String oaid) {
        if (context == null) {
            return nonNull(oaid);
        }
        String ime = null;
        // Catches Throwable so that a missing permission or a missing SDK class falls through to
        // the next source.
        try {
            ime = DeviceConfig.getImei(context);
        } catch (Throwable e) {
            ime = null;
        }
        if (isEmpty(ime)) {
            ime = oaid;
        }
        if (isEmpty(ime)) {
            ime = getDeviceId(context);
        }
        if (isEmpty(ime)) {
            // Keyed by package, so each packageName gets its own generated id.
            String key = IME_KEY + nonNull(packageName);
            ime = JkStorage.getString(context, key);
            if (isEmpty(ime)) {
                // This gives 32 hex characters once the four dashes are removed.
                ime = UUID.randomUUID().toString().replace("-", "");
                JkStorage.saveString(context, key, ime);
            }
        }
        // Never empty once a context is given: the last step always produces an id.
        return ime;
    }

    /**
     * MAC address of wlan0 as "aa:bb:cc:dd:ee:ff"; "02:00:00:00:00:00" (what Android reports
     * since 6.0) when it cannot be read. Never throws, never null.
     */
    public static String getMac(Context context) {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only wlan0 is read; every other interface is ignored.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] bytes = nif.getHardwareAddress();
                if (bytes == null || bytes.length == 0) {
                    // A wlan0 with no address ends the search, and the placeholder is returned.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // & 0xff gives an int from 0 to 255, so byte -1 prints as "ff".
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Throwable e) {
            // fall through
        }
        return "02:00:00:00:00:00";
    }

    public static String getUpperMac(Context context) {
        // Locale.ROOT keeps the hex letters independent of the device locale.
        return getMac(context).toUpperCase(Locale.ROOT);
    }

    /**
     * ANDROID_ID, "" when unavailable.
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            return nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getBd_Did() {
        return nonNull(bdDid);
    }

    /**
     * Name of the process with this pid, or null when it cannot be found.
     */
    public static String getProcessName(Context context, int pid) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
                if (list != null) {
                    for (ActivityManager.RunningAppProcessInfo info : list) {
                        if (info.pid == pid) {
                            return info.processName;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // fall through
        }
        // Application.getProcessName exists from API 28 and only names the calling process.
        if (pid == android.os.Process.myPid() && Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try (InputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            // 256 bytes are enough: cmdline holds NUL-separated arguments, and only the first is
            // needed.
            byte[] buf = new byte[256];
            int len = in.read(buf);
            if (len > 0) {
                int end = 0;
                // Stops at the first NUL, which ends the process name.
                while (end < len && buf[end] != 0) {
                    end++;
                }
                return new String(buf, 0, end, StandardCharsets.UTF_8).trim();
            }
        } catch (IOException e) {
            // fall through
        }
        // Returns null, not "", so callers must check for it before comparing.
        return null;
    }

    /**
     * Caches the ad config JSON, replacing the previous copy.
     */
    public static void saveFile(Context context, String json) {
        if (context == null || json == null) {
            return;
        }
        File file = new File(context.getFilesDir(), ADV_INFO_FILE);
        // FileOutputStream truncates, so a shorter JSON leaves no trailing bytes of the old copy.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cached ad config JSON, "" when there is none.
     */
    public static String readInfoInFile(Context context) {
        if (context == null) {
            return "";
        }
        File file = new File(context.getFilesDir(), ADV_INFO_FILE);
        // A missing file, or a directory of that name, reads as "".
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            // read may return fewer bytes than asked for, so this loops until the buffer is full
            // or the stream ends.
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            // Uses off rather than the array length in case the file shrank while being read.
            return new String(bytes, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Records now as the last show time of entry id.
     */
    public static void saveJGTime(Context context, String id) {
        if (context == null) {
            return;
        }
        // id is appended as is, so a null id becomes the key "jk_jg_time_null".
        JkStorage.savaLong(context, JG_TIME_KEY + id, System.currentTimeMillis());
    }

    /**
     * Last show time of entry id in ms, 0 when never shown.
     */
    public static long getJGTime(Context context, String id) {
        if (context == null) {
            return 0;
        }
        return JkStorage.getLong(context, JG_TIME_KEY + id);
    }

    /**
     * True when interval seconds have passed since last (ms); an interval of 0 or less always
     * passes.
     */
    public static boolean compareTime(long last, int interval) {
        // A last time of 0 or less means never shown, so it passes too.
        if (interval <= 0 || last <= 0) {
            return true;
        }
        // 1000L forces long arithmetic: interval 3600 becomes 3,600,000 ms with no int overflow.
        return System.currentTimeMillis() - last >= interval * 1000L;
    }

    /**
     * 0 for null or anything that is not an integer.
     */
    public static int parseInt(String value) {
        if (isEmpty(value)) {
            return 0;
        }
        try {
            // Trimmed first, so " 12 " parses to 12; an out-of-range value like "3000000000" gives
            // 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Interval-rotation pick: the entry at pos, or null past the end. The position handed out is
     * kept under key.
     */
    public static JkAdvInfoModel.DataBean.Xinxiliu getCustomerJgInfo(Context context,
                                                                    List<JkAdvInfoModel.DataBean.Xinxiliu> list,
                                                                    int pos, String key) {
        // pos is not wrapped; callers must reset it to 0 once it passes the end.
        if (isEmpty(list) || pos < 0 || pos >= list.size()) {
            return null;
        }
        // Saved only when an entry is returned, so a failed pick leaves the stored position
        // unchanged.
        if (context != null && key != null) {
            JkStorage.saveInt(context, key, pos);
        }
        return list.get(pos);
    }

    /**
     * Error-fallback pick: the entry at pos, or null once every entry has been tried.
     */
    public static JkAdvInfoModel.DataBean.Xinxiliu getCustomerErrorInfo(Context context,
                                                                       List<JkAdvInfoModel.DataBean.Xinxiliu> list,
                                                                       int pos, String wlid) {
        // Stateless: nothing is saved here, unlike in getCustomerJgInfo.
        if (isEmpty(list) || pos < 0 || pos >= list.size()) {
            return null;
        }
        return list.get(pos);
    }

    /**
     * Marks a presented splash as an ad: a small "广告" tag in its top-left corner when isShow.
     */
    public static void addView(Activity activity, ViewGroup splashContainer, boolean isShow) {
        // Nothing is added unless isShow is true; each further call adds another tag.
        if (!isShow || activity == null || splashContainer == null) {
            return;
        }
        TextView tag = new TextView(activity);
        tag.setText("广告");
        tag.setTextSize(10);
        tag.setTextColor(Color.WHITE);
        tag.setBackgroundColor(0x66000000);
        // 3 dp of horizontal padding, which is 9 px at density 3.
        int padding = DensityUtil.dip2px(activity, 3);
        tag.setPadding(padding, 0, padding, 0);
        // Only a FrameLayout gets top-left placement; other containers position the tag by their
        // own rules.
        if (splashContainer instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            // Added last, so in a FrameLayout it draws above the splash content already there.
            splashContainer.addView(tag, lp);
        } else {
            splashContainer.addView(tag);
        }
    }

    /**
     * True when called again within 1000 ms, i.e. the click is too fast to act on.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // The opposite sense to ClickUtils.isFastClick: true here means the click is refused.
        boolean tooFast = (curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME;
        // Updated on every call, so rapid taps keep being refused until there is a 1000 ms pause.
        lastClickTime = curClickTime;
        return tooFast;
    }

    /**
     * Opens an ad link: shop links in their app through ShopAppUtil, other web links in
     * WebAutoActivity, and any other scheme as a deep link.
     */
    public static void jmupToApp(String url, Context context, String name) {
        if (isEmpty(url) || context == null) {
            return;
        }
        // The scheme test ignores case; the original url is still passed on unchanged.
        String lower = url.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            Uri uri = Uri.parse(url);
            // A link without a host falls through to openSystemWeb.
            String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
            // endsWith also matches subdomains such as m.taobao.com.
            if (host.endsWith("taobao.com")) {
                ShopAppUtil.openTaoBaoApp(context, name, url);
            } else if (host.endsWith("tmall.com")) {
                ShopAppUtil.openTianMaoApp(context, name, url);
            } else if (host.endsWith("jd.com")) {
                ShopAppUtil.openJingDongApp(context, name, url);
            } else if (host.endsWith("yangkeduo.com") || host.endsWith("pinduoduo.com")) {
                ShopAppUtil.openPinDuoDuoApp(context, name, url);
            } else {
                ShopAppUtil.openSystemWeb(context, url, name);
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-Activity context needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app handles the scheme, the thrown ActivityNotFoundException becomes a toast
        // instead of a crash.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            JkToastUtils.showToast(context, "请检查客户端是否安装!");
        }
    }
}
