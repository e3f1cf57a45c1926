package com.jk.map.utils

import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Seed and hash for the client-preferences request.
 */
class ShaUtils {

    /** A random seed: 16 bytes as lower-case hex. */
    fun generateSeed(): String {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        return toHex(bytes)
    }

    /** Lower-case hex SHA-256 of the UTF-8 text. */
    fun shaEncrypt(s: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(s.toByteArray(Charsets.UTF_8))
        return toHex(digest)
    }

    private fun toHex(bytes: ByteArray): String {
        // "and 0xff" turns the signed byte into 0..255, so -1 prints "ff" and not "-1". Every byte
        // gives exactly two digits.
        return bytes.joinToString("") { String.format("%02x", it.toInt() and 0xff) }
    }
}
