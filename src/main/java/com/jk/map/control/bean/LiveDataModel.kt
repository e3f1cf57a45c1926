/*
 * Gson wrapper mapping the JSON provinces array to an ArrayList of Provinces.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

data class LiveDataModel(
    @SerializedName("provinces")
    val provinces: ArrayList<Provinces>
)
