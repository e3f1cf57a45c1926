/*
 * Gson-mapped coordinate pair, with JSON keys lat and lng filling Double fields.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

data class LocationBean(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double
)
