/*
 * Holds one VIP record read by Gson: status, plan_id, viptype, activation and expiry times,
 * forever, vipname and now_date.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

/**
 * All three times stay raw strings, so callers must parse them before comparing.
 */
data class HistoryVip(
    @SerializedName("status")
    val status: Int,
    @SerializedName("plan_id")
    val plan_id: Int,
    @SerializedName("viptype")
    val viptype: Int,
    @SerializedName("actived_at")
    val actived_at: String,
    @SerializedName("expired_at")
    val expired_at: String,
    @SerializedName("forever")
    val forever: Int,

    @SerializedName("vipname")
    val vipname: String,
    @SerializedName("now_date")
    val now_date: String

)
