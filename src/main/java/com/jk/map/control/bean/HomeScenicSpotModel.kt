/*
 * Gson reads one scenic spot into this model: titles, descriptions, images, region ids, pano_id,
 * bduid, url, coordinates, type and recommended.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

/**
 * cityName has no annotation, so Gson matches it by its own name, and because it is var it can be
 * set after parsing; Gson skips the constructor, so absent keys leave null in non-null fields.
 */
data class HomeScenicSpotModel(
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
    val recommended: Int,

    var cityName: String
)
