/*
 * Holds a payment result decoded by Gson; unlike the other beans it is a plain class, so it has no
 * generated equals, hashCode, toString or copy.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

class PayResultModel(
    @SerializedName("plan_id")
    val plan_id: Int,
    @SerializedName("viptype")
    val viptype: Int,
    @SerializedName("pay_date")
    val pay_date: String,
    @SerializedName("end_date")
    val end_date: String,
    @SerializedName("now_date")
    val now_date: String,
    @SerializedName("phone_no")
    val phone_no: String,
    @SerializedName("forever")
    val forever: Int,
    @SerializedName("vipname")
    val vipname: String,
    @SerializedName("vip_explain")
    val vip_explain: String,
)
