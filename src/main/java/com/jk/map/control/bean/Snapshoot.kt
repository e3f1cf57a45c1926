/*
 * Gson fills this immutable record from the matching keys of a JSON object.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

/**
 * Property path takes its value from the JSON key viptype.
 */
data class Snapshoot (

    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("price")
    val price: Int,

    @SerializedName("viptype")
    val path: Int,

    @SerializedName("explain")
    val explain: String) {
}
