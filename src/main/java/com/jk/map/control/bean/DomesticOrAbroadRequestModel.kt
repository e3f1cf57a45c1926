/*
 * Holds the request parameters that Gson writes out under the snake_case keys search_recommended,
 * country_id, page and per_page.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

data class DomesticOrAbroadRequestModel(
    @SerializedName("search_recommended")
    val recommended: Int,
    @SerializedName("country_id")
    val country_id: String,
    @SerializedName("page")
    val page: Int,
    @SerializedName("per_page")
    val per_page: Int
)
