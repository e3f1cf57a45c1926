/*
 * Holds a login response that Gson fills by matching each @SerializedName key to its field,
 * including the nested VipBean objects for vip and historyVip.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

data class LoginModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("jwt")
    val jwt: String,
    @SerializedName("vip")
    val vip: VipBean,
    @SerializedName("historyVip")
    val historyVip: VipBean
)
