package com.alvavia.usurvey.mac

import com.alvavia.usurvey.common.Identity

/**
 * A hardware (MAC) address: its raw bytes, compared by value.
 */
class HwAddress(val bytes: ByteArray) : Comparable<HwAddress>, Identity {

    /**
     * Hex pairs joined by the separator, upper case: format(":") gives "AA:BB:CC:DD:EE:FF".
     */
    fun format(separator: String): String = formatHex(bytes, separator)

    fun toByteArray(): ByteArray = bytes.copyOf()

    override fun compareTo(other: HwAddress): Int = format("").compareTo(other.format(""))

    override fun equals(other: Any?): Boolean = other is HwAddress && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String = format(":")

    companion object {

        fun formatHex(bytes: ByteArray, separator: String): String =
            bytes.joinToString(separator) { String.format("%02X", it.toInt() and 0xFF) }

        /**
         * Reads six hex pairs split by ':' or '-', or twelve hex digits with no separator; null
         * for anything else.
         */
        fun parse(text: String?): HwAddress? {
            val digits = text?.trim()?.replace(":", "")?.replace("-", "") ?: return null
            if (digits.length != 12 || digits.any { Character.digit(it, 16) < 0 }) return null
            return HwAddress(ByteArray(6) { digits.substring(it * 2, it * 2 + 2).toInt(16).toByte() })
        }
    }
}
