/*
 * Gson reads a JSON object into this model: an id, titles, descriptions, an image and a nested
 * list of ImageData entries.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys: en_title fills code and zh_title fills name.
 */
data class GlobalModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("en_title")
    val code: String,
    @SerializedName("zh_title")
    val name: String,
    @SerializedName("en_description")
    val en_description: String,
    @SerializedName("zh_description")
    val zh_description: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("list")
    val list: ArrayList<ImageData>
)
