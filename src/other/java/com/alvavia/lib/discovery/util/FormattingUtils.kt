package com.alvavia.lib.discovery.util

import java.text.MessageFormat

private const val HWADDR_FORMAT = "{0}:{1}:{2}:{3}:{4}:{5}"
/**
 * Convert hardware address
 *
 * @return string representation of HW address or NULL if invalid address
 */
internal fun ByteArray.formatHwAddress(): String? {
    var result: String? = null
    // Arrays of six or more bytes are formatted, but the pattern prints only the first six parts.
    // Shorter arrays give null.
    if (this.size > 5) {
        val parts = arrayOfNulls<String>(this.size)
        for (i in 0..this.size - 1) {
            val toHex = (0xff and this[i].toInt()).toString(16)
            // Pads single hex digits, so 0x0A becomes "0A", not "A".
            parts[i] = (if (toHex.length == 1) "0" else "") + toHex.toUpperCase()
        }
        result = MessageFormat.format(HWADDR_FORMAT, *parts)
    }
    return result
}
