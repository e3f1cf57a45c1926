package com.jk.map.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braredor.wechat.adbaselib.dialog.QQCustomDialog
import com.braredor.wechat.adbaselib.pay.JkPaySetInfo
import com.jk.map.AppApplication
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.YSFUserInfo
import org.json.JSONArray
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * App-wide helpers: VIP state, click debounce, package / channel info and customer service.
 */
object SettingUtils {

    /** Manifest meta-data that holds the channel (e.g. "hw-ditu3"). */
    private const val CHANNEL_META_KEY = "UMENG_CHANNEL"

    /** Minimum time between two accepted clicks. */
    private const val MIN_CLICK_DELAY_TIME = 1000L
    private var lastClickTime = 0L

    /**
     * Whether the user may use VIP features now: a stored VIP (vip_state > 0) that is forever or
     * has a non-empty expired_at not yet past, or a pending rewarded-video grant
     * (feed_num_state, set when a rewarded video was watched and cleared when it is used up).
     * The stored VIP keys are refreshed from the server on every launch.
     */
    fun isVip(): Boolean {
        val ctx: Context? = AppApplication.application
        if (Storage.getBoolean(ctx, "feed_num_state")) return true
        if (Storage.getInt(ctx, "vip_state") <= 0) return false
        if (Storage.getInt(ctx, "forever") > 0) return true
        val expiredAt = Storage.getString(ctx, "expired_at")
        if (TextUtils.isEmpty(expiredAt)) return false
        return !isPast(expiredAt)
    }

    /** True when the date (with or without time) is before now; an unreadable date is not past. */
    private fun isPast(date: String): Boolean {
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            try {
                val format = SimpleDateFormat(pattern, Locale.CHINA)
                format.isLenient = false
                val parsed = format.parse(date.trim()) ?: continue
                // A date without time lasts to the end of that day.
                val end = if (pattern == "yyyy-MM-dd") parsed.time + 24L * 60 * 60 * 1000 else parsed.time
                return end < System.currentTimeMillis()
            } catch (e: ParseException) {
            }
        }
        return false
    }

    /**
     * True when the click may proceed: at least MIN_CLICK_DELAY_TIME has passed since the last
     * accepted click.
     */
    @Synchronized
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false
        }
        lastClickTime = now
        return true
    }

    /** The same check as isFastClick(), read as a property. */
    val isFastClick: Boolean
        @JvmName("isFastClickProperty")
        get() = isFastClick()

    /** The channel from the manifest meta-data, or null. */
    fun getAppMetaData(ctx: Context?): String? {
        if (ctx == null) return null
        return try {
            val info = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(CHANNEL_META_KEY)?.toString()
        } catch (e: Exception) {
            null
        }
    }

    /** The application label. */
    fun getAppName(ctx: Context?): String? {
        if (ctx == null) return null
        return try {
            ctx.applicationInfo.loadLabel(ctx.packageManager).toString()
        } catch (e: Exception) {
            null
        }
    }

    fun getVerName(ctx: Context?): String? {
        if (ctx == null) return null
        return try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
    }

    /** The package the app runs as (selects the app variant). */
    fun getTopPacakge(ctx: Context?): String? {
        return ctx?.packageName
    }

    /** Today as yyyy-MM-dd. */
    fun getStringDateShort(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
    }

    /**
     * A device serial made up by the app: the same on every call and launch of a device
     * (built from the build fields and ANDROID_ID).
     */
    @SuppressLint("HardwareIds")
    fun getUniquePsuedoID(): String? {
        val devIDShort = "35" +
                digit(Build.BOARD) + digit(Build.BRAND) + digit(Build.DEVICE) + digit(Build.DISPLAY) +
                digit(Build.HOST) + digit(Build.ID) + digit(Build.MANUFACTURER) + digit(Build.MODEL) +
                digit(Build.PRODUCT) + digit(Build.TAGS) + digit(Build.TYPE) + digit(Build.USER)
        var serial: String? = null
        try {
            val ctx = AppApplication.application
            if (ctx != null) {
                serial = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
            }
        } catch (e: Exception) {
        }
        if (TextUtils.isEmpty(serial)) serial = "serial"
        return UUID(devIDShort.hashCode().toLong(), serial!!.hashCode().toLong()).toString()
    }

    private fun digit(field: String?): Int = (field?.length ?: 0) % 10

    /**
     * Customer-service user info: user id (clientId, else the device serial) and the user's
     * VIP type, name and date as data items.
     */
    fun getYSFUserInfo(vipType: Int, name: String?, date: String?): YSFUserInfo {
        val ctx = AppApplication.application
        val info = YSFUserInfo()
        val clientId = Storage.getString(ctx, "clientId")
        info.userId = if (TextUtils.isEmpty(clientId)) getUniquePsuedoID() else clientId
        val data = JSONArray()
        data.put(item("real_name", null, name ?: ""))
        data.put(item("vip_type", "会员类型", vipType.toString()))
        data.put(item("vip_date", "日期", date ?: ""))
        data.put(item("device_id", "设备码", getUniquePsuedoID() ?: ""))
        data.put(item("app_version", "版本", getVerName(ctx) ?: ""))
        info.data = data.toString()
        return info
    }

    private fun item(key: String, label: String?, value: String): JSONObject {
        val obj = JSONObject()
        obj.put("key", key)
        if (label != null) obj.put("label", label)
        obj.put("value", value)
        return obj
    }

    fun options(): YSFOptions {
        return YSFOptions()
    }

    /**
     * Opens customer service. The settings put either a QQ link (kf "qq") or the customer-service
     * key in AppApplication.QQurl: a link opens the QQ chat, a key opens the customer-service page.
     */
    fun OpenCustom(ctx: Context) {
        val kf = AppApplication.QQurl
        if (kf.startsWith("http://") || kf.startsWith("https://") || kf.contains("mqqwpa://")) {
            JkPaySetInfo.QQurl = kf
            QQCustomDialog(ctx, kf)
        } else {
            val title = getAppName(ctx) ?: "在线客服"
            Unicorn.openServiceActivity(ctx, title, ConsultSource("", title, ""))
        }
    }

    /** Puts the drawable at the left of the text. */
    fun setLeftImg(ctx: Context, tv: TextView, id: Int) {
        val drawable = ContextCompat.getDrawable(ctx, id) ?: return
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tv.setCompoundDrawables(drawable, null, null, null)
    }

    /** Puts the drawable above the text. */
    fun setTopImg(ctx: Context, tv: TextView, id: Int) {
        val drawable = ContextCompat.getDrawable(ctx, id) ?: return
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tv.setCompoundDrawables(null, drawable, null, null)
    }
}
