/*
 * Holds an order record decoded by Gson: amount, additional_amount and discount_amount are plain
 * Ints, while plan_snapshoot and payinfo are nested Snapshoot and PayinfoBean objects.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Both list fields are typed as java.util.ArrayList rather than Kotlin List, so Gson builds
 * mutable string lists for addition_plan_snapshoots and data.
 */
data class PayH5Model(
    @SerializedName("id")
    val id: String,
    @SerializedName("machine_number")
    val machine_number: String,
    @SerializedName("is_upgrade")
    val is_upgrade: Boolean,
    @SerializedName("title")
    val title: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("additional_amount")
    val additional_amount: Int,
    @SerializedName("discount_amount")
    val discount_amount: Int,
    @SerializedName("addition_plan_snapshoots")
    val addition_plan_snapshoots: ArrayList<String>,
    @SerializedName("data")
    val data: ArrayList<String>,
    @SerializedName("plan_snapshoot")
    val plan_snapshoot: Snapshoot,
    @SerializedName("created_at")
    val created_at: String,
    @SerializedName("payinfo")
    val payinfo: PayinfoBean,
)
