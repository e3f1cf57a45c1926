/*
 * Gson maps a configuration response of API, base, login, entry, FAQ and report URLs into this
 * immutable record.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

/**
 * baseapiUrl is read from the key base_url.
 */
data class ConfigModel(
    @SerializedName("api_url") val apiUrl: String,
    @SerializedName("base_url") val baseapiUrl: String,
    @SerializedName("app_login_url")val appLoginUrl: String,
    @SerializedName("app_entry_url")val appEntryUrl: String,
    @SerializedName("app_faq_url")val appFaqUrl: String,
    @SerializedName("app_report_url")val appReportUrl: String,
)
