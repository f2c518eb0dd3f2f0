package com.alvavia.usurvey.utility

import java.security.MessageDigest

object Hex {
    /** Lower-case hex digits, two per byte. */
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}

/** SHA-256 of the message followed by the salt. */
fun sha256hashStream(message: ByteArray, salt: ByteArray): ByteArray =
    MessageDigest.getInstance("SHA-256").run {
        update(message)
        update(salt)
        digest()
    }
