/*
 * Holds one entry with its code, name, cover image and integer stars and streetview_num counts,
 * decoded by Gson from the matching JSON keys.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

data class NationwideModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("stars")
    val stars: Int,
    @SerializedName("streetview_num")
    val streetview_num: Int,
)
