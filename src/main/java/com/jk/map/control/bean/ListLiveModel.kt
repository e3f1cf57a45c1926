/*
 * Gson-mapped record for one live place, where every property reads the JSON key of the same name.
 * Text comes in parallel en_ and zh_ variants. Location is given both as id fields from country
 * down to city and as lon/lat Doubles. The url, type and image values are kept as plain strings.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

data class ListLiveModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("en_title")
    val en_title: String,
    @SerializedName("zh_title")
    val zh_title: String,
    @SerializedName("en_description")
    val en_description: String,
    @SerializedName("zh_description")
    val zh_description: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("images")
    val images: List<String>,
    @SerializedName("parent_id")
    val parent_id: Int,
    @SerializedName("country_id")
    val country_id: Int,
    @SerializedName("province_id")
    val province_id: Int,
    @SerializedName("city_id")
    val city_id: Int,
    @SerializedName("pano_id")
    val pano_id: String,
    @SerializedName("bduid")
    val bduid: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("lon")
    val lon: Double,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("type")
    val type: String,
    @SerializedName("recommended")
    val recommended: Int
)
