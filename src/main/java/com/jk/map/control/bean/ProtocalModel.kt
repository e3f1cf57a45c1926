/*
 * Carries the privacy_policy and agreement strings that Gson decodes from one JSON object.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

data class ProtocalModel(
    @SerializedName("privacy_policy")
    val privacy_policy: String,
    @SerializedName("agreement")
    val agreement: String
)
