package com.ximalife.library.http.model

import com.google.gson.annotations.SerializedName

/**
 * Response envelope. Two shapes are read:
 * the app API {"code":200,"msg":"ok","data":...} (success: code == 200) and the
 * map place search {"status":0,"message":"ok","result":[...]} (success: status == 0).
 */
class BaseResponse<T> {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: T? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("result")
    var result: T? = null

    /**
     * code takes precedence: when code is present, status is ignored, so {"code":0,"status":0} is
     * a failure.
     */
    fun isSuccess(): Boolean {
        val c = code
        if (c != null) return c == SUCCESS_CODE
        val s = status
        if (s != null) return s == SUCCESS_STATUS
        // A body with neither field, such as an unrelated JSON object, counts as a failure.
        return false
    }

    /** The payload of either shape. */
    fun payload(): T? = if (code != null || status == null) data else result

    /** The server's message of either shape. */
    fun serverMessage(): String? = if (!msg.isNullOrEmpty()) msg else message

    /** The server's code of either shape, or null. */
    fun serverCode(): Int? = code ?: status

    companion object {
        const val SUCCESS_CODE = 200
        const val SUCCESS_STATUS = 0
    }
}
