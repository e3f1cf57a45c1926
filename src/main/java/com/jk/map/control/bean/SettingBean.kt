package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

/**
 * data :用于存储基本信息
 */
data class SettingBean (

        @SerializedName("state")
        val state:Boolean,

        @SerializedName("ad_state")
        val ad_state: Boolean,

        @SerializedName("custom_ad_state")
        val custom_ad_state: Boolean,

        @SerializedName("ad_times")
        val ad_times: Int,

        @SerializedName("ad_max_times")
        val ad_max_times: Int,

        @SerializedName("ad_ratio")
        val ad_ratio: Int,

        @SerializedName("ad_platform")
        val ad_platform: String,

        @SerializedName("pay_agency")
        val pay_agency: Int,

        @SerializedName("pay_agency2")
        val pay_agency2: List<String>,

        @SerializedName("kf")
        val kf: String,

        @SerializedName("qq_url")
        val qq_url: String,

        @SerializedName("payage_url")
        val payage_url: String,

        @SerializedName("qiyukf_key")
        val qiyukf_key: String,

        @SerializedName("sms_state")
        val sms_state: Boolean,

        @SerializedName("window")
        val window: Int,

        @SerializedName("default_plan_id")
        val default_plan_id: Int,

        @SerializedName("default_plan_price")
        val default_plan_price: Int,

        @SerializedName("default_plan_months")
        val default_plan_months: Int,

        @SerializedName("default_plan_days")
        val default_plan_days: Int,

        @SerializedName("code")
        val code: Int,

        @SerializedName("is_update")
        val is_update: Boolean,

        @SerializedName("apk_url")
        val apk_url: String,

        @SerializedName("vipname")
        val vipname: String,

        @SerializedName("vip_explain")
        val vip_explain: String,

        @SerializedName("end_date")
        val end_date: String,

        @SerializedName("id")
        val id: String) {
}
