/*
 * Converts between byte arrays and hexadecimal strings, two characters per byte.
 */
package com.alvavia.discovery3.base.util

private val hexArray = "0123456789ABCDEF".toCharArray()

@Throws(IllegalArgumentException::class)
internal fun String.decodeHex(): ByteArray {
    // Each byte needs exactly two digits, so an odd length is rejected before parsing; an empty
    // string yields an empty array.
    if (length % 2 != 0) throw IllegalArgumentException("Odd number of characters.")
    try {
        return ByteArray(length / 2).apply {
            var j = 0
            var i = 0
            while (i < this@decodeHex.length) {
                // Parses two digits at a time, in either case; for example "7f" gives 127.
                this[j] = substring(i, i + 2).toInt(16).toByte()
                j++
                i += 2
            }
        }
    } catch (e: NumberFormatException) {
        throw IllegalArgumentException("Illegal hexadecimal character.", e)
    }
}

internal fun ByteArray.encodeHex(separator: String? = null): String {
    CharArray(2 * size).run {
        for (i in this@encodeHex.indices) {
            // Masking with 0xFF makes negative bytes positive; for example -1 becomes 255, which
            // encodes as "FF".
            val v = this@encodeHex[i].toInt() and 0xFF
            this[i * 2] = hexArray[v ushr 4]
            this[i * 2 + 1] = hexArray[v and 0x0F]
        }
        return when (separator) {
            null -> String(this)
            // Separator goes after every second hex digit, except after the last one
            else -> foldIndexed("") { index, acc, char ->
                when {
                    // For the bytes 0x0A and 0xFF with separator ":", this produces "0A:FF".
                    index % 2 == 0 || index == size - 1 -> "$acc$char"
                    else -> "$acc$char$separator"
                }
            }
        }
    }
}
