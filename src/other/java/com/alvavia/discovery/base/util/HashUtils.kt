/*
 * Computes SHA-1 digests of strings or bytes and returns them as lowercase hexadecimal text.
 */
package com.alvavia.discovery.base.util

import java.security.MessageDigest

object HashUtils {
    /**
     * Kotlin's toByteArray encodes the string as UTF-8 before hashing.
     */
    fun sha1(input: String) = sha1(input.toByteArray())
    fun sha1(input: ByteArray) = hash(input, Function.SHA1)

    enum class Function(val hashFunction: String) {
        SHA1("SHA-1")
    }

    private fun hash(input: ByteArray, type: Function): String {
        val md = MessageDigest.getInstance(type.hashFunction)
        val digested = md.digest(input)

        val hashString = StringBuilder(digested.size * 2)
        for (b in digested) {
            // High nibble first, then low; the mask keeps negative bytes in range, so 0xA5 becomes
            // "A5", later "a5".
            hashString.append("0123456789ABCDEF"[b.toInt().shr(4).and(0x0F)])
            hashString.append("0123456789ABCDEF"[b.toInt().and(0x0F)])
        }

        return hashString.toString().toLowerCase()
    }
}
