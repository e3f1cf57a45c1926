/*
 * Carries the client id, secret key hash, seed, client version and environment; Gson uses the
 * property names as keys for seed and environment.
 */
package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName

data class ConfigRequestModel(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("secret_key_hash") val secretKeyHash: String,
    val seed: String,
    @SerializedName("client_version") val clientVersion: String,
    val environment: String
)
