/*
 * Gson-mapped child entry holding a uid, a name and a show_name.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

data class ChildrenBean(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("show_name")
    val show_name: String
)
