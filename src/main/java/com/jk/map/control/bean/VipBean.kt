/*
 * Carries one VIP membership record decoded by Gson, each property bound to its JSON key; dates
 * stay unparsed strings.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a missing key leaves an Int at 0 and a String null.
 */
data class VipBean(
    /**
     * "status"//vip状态
     */
    @SerializedName("status") val status: Int,
    /**
     * "plan_id"//套餐ID
     */
    @SerializedName("plan_id") val plan_id: Int,
    /**
     * viptype"//类型
     */
    @SerializedName("viptype") val viptype: Int,
    /**
     * "actived_at"//激活时间
     * "expired_at"//过期时间
     */
    @SerializedName("actived_at") val actived_at: String,
    @SerializedName("expired_at") val expired_at: String,
    /**
     * "forever"//是否为永久用户
     */
    @SerializedName("forever") val forever: Int,
    /**
     * "vipname"//vip名称
     */
    @SerializedName("vipname") val vipname: String,
    /**
     * "now_date"//当前日期
     */
    @SerializedName("now_date") val now_date: String
)
