package com.jk.map.utils

import java.security.MessageDigest

/**
 * MD5 digests.
 */
object MD5Util {

    /** Lower-case hex MD5 of the UTF-8 text; "" for null or empty text. */
    @JvmStatic
    fun md5(s: String?): String {
        if (s.isNullOrEmpty()) return ""
        return try {
            val digest = MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8))
            digest.joinToString("") { String.format("%02x", it.toInt() and 0xff) }
        } catch (e: Exception) {
            ""
        }
    }
}
