/*
 * Gson-mapped record for one VR spot: each property is filled from its SerializedName key, and the
 * list key nests CitySpotModel entries.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

data class HomeVRSpotModel(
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
    @SerializedName("list")
    val list: ArrayList<CitySpotModel>
)
