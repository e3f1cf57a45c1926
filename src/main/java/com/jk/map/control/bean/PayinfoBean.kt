/*
 * Wraps the single pay_url string that Gson reads from the payinfo object.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

data class PayinfoBean(
    @SerializedName("pay_url")
    val pay_url: String
)
