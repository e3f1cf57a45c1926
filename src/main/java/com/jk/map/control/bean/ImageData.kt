/*
 * Gson-mapped image entry whose id, zh_title and image come from same-named JSON keys.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

data class ImageData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("zh_title")
    val zh_title: String,
    @SerializedName("image")
    val image: String
)
