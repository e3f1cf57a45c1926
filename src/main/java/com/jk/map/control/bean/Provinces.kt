package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

/**
 * A province of the live list with its spots. Gson skips the constructor, so a response without
 * "list" leaves it null despite its type.
 */
data class Provinces(
    @SerializedName("id")
    val id: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("list")
    val list: ArrayList<ListLiveModel>
)
