/*
 * Describes one VIP plan as Gson decodes it from JSON, each constructor property bound to its key
 * by @SerializedName. Flags such as is_visible and is_default arrive as Int, and price and
 * original_price are Int too, so a fractional number in the JSON makes Gson fail.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection, so a missing key leaves an Int at 0 and a String null
 * whatever the Kotlin type; as a data class, equals and hashCode cover all 22 properties.
 */
data class VipPriceModel(
    /**
     * "id"#套餐编号
     * "ios_product_id"#ios商品ID
     * "soft_id"#软件项目编号
     * "is_visible"#是否显示
     * "is_uninst"#是否卸载
     * "is_default"#是否是默认选项
     * "is_company"#是否是公司
     * "is_vip_plan"#是否是vip
     * "viptype"#vip 类型
     * "name"#套餐名称
     * "show_name"#显示名称
     * "full_name"
     * "price"#价格
     * "original_price"#原价
     * "months"#有效月数
     * "days"#有效天数
     * "func_quota"#功能配额
     * "machine_quota"#设备配额
     * "slogan"#标语
     * "explain"#说明
     * "description"#描述
     * "deschand"#详细描述
     */
    @SerializedName("id") val id: Int,
    @SerializedName("ios_product_id") val ios_product_id: String,
    @SerializedName("soft_id") val soft_id: String,
    @SerializedName("is_visible") val is_visible: Int,
    @SerializedName("is_uninst") val is_uninst: Int,
    @SerializedName("is_default") val is_default: Int,
    @SerializedName("is_company") val is_company: Int,
    @SerializedName("is_vip_plan") val is_vip_plan: Int,
    @SerializedName("viptype") val viptype: Int,
    @SerializedName("name") val name: String,
    @SerializedName("show_name") val show_name: String,
    @SerializedName("full_name") val full_name: String,
    @SerializedName("price") val price: Int,
    @SerializedName("original_price") val original_price: Int,
    @SerializedName("months") val months: Int,
    @SerializedName("days") val days: Int,
    @SerializedName("func_quota") val func_quota: Int,
    @SerializedName("machine_quota") val machine_quota: Int,
    @SerializedName("slogan") val slogan: String,
    @SerializedName("explain") val explain: String,
    @SerializedName("description") val description: String,
    @SerializedName("deschand") val deschand: String
)
