package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

/**
 * One place suggestion of the map search. Items without a location cannot be opened.
 */
data class SeacherTextModel(
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("province")
    val province: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("location")
    val location: LocationBean?,
    @SerializedName("children")
    val children: List<ChildrenBean>?
)
