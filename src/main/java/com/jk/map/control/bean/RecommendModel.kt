package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

/**
 * One page of scenic spots. total is the number of the last page, so paging stops when
 * current_page == total. Gson skips the constructor: a missing "data" leaves it null.
 */
data class RecommendModel(
    @SerializedName("current_page")
    val current_page: Int,
    @SerializedName("total")
    val total: Int,
    @SerializedName("data")
    val data: List<HomeScenicSpotModel>
)
