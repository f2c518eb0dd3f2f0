/*
 * Converts hardware addresses between byte arrays and hex text: formatting emits lowercase pairs
 * with an optional separator, and parsing strips ':', '.' and '-' before decoding pairs.
 */
package com.alvavia.discovery.base.util

object HexUtils {
    private val hexArray = "0123456789ABCDEF".toCharArray()

    private fun decodeHex(hex: String): ByteArray {
        val len = hex.length
        // Each byte needs two characters, so an odd length cannot be decoded.
        if (len % 2 != 0) throw IllegalArgumentException("Odd number of characters.")

        return try {
            val data = ByteArray(len / 2)
            var i = 0
            var j = 0
            while (j < len) {
                // Two characters per byte; "ff" parses to 255 and toByte wraps it to -1.
                data[i++] = "${hex[j++]}${hex[j++]}".toInt(16).toByte()
            }
            data
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException("Illegal hexadecimal character.", e)
        }
    }

    private fun encodeHex(bytes: ByteArray, separator: String?): String {
        val chars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            // Masking makes the byte unsigned, so each nibble is 0..15 and indexes hexArray.
            val v = bytes[j].toInt().and(0xFF)
            chars[j * 2] = hexArray[v.ushr(4)]
            chars[j * 2 + 1] = hexArray[v.and(0x0F)]
        }

        return if (separator == null) {
            String(chars)
        } else {
            var result = ""
            for ((index, char) in chars.withIndex()) {
                result += char
                // A separator follows each completed pair except the last: bytes 0A 1B with ":"
                // give "0A:1B".
                if (index % 2 != 0 && index != chars.size - 1) result += separator
            }

            result
        }
    }

    /**
     * Lowercases the encoded text, so the example above becomes "0a:1b".
     */
    fun formatHwAddress(hwAddress: ByteArray, separator: String?): String = encodeHex(hwAddress, separator).toLowerCase()
    fun parseHwAddress(hwAddress: String): ByteArray = decodeHex(hwAddress.replace("[:.-]".toRegex(), ""))
}
