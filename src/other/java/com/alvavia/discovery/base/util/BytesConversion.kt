/*
 * Decodes byte arrays into Int or Boolean, treating each byte as unsigned and placing it by the
 * chosen ByteOrder.
 */
package com.alvavia.discovery.base.util

object BytesConversion {
    fun asInt(bytes: ByteArray, order: ByteOrder): Int {
        if (bytes.size == 0) throw IllegalArgumentException("Input bytes must not be empty!")

        var total = 0
        for ((index, b) in bytes.withIndex()) {
            val shift = when (order) {
                // Example: bytes [0x01, 0x02] give 0x0102 = 258 big-endian, and 0x0201 = 513
                // little-endian.
                ByteOrder.BIG_ENDIAN -> (bytes.size - 1 - index) * 8
                ByteOrder.LITTLE_ENDIAN -> index * 8
            }
            total += b shl shift
        }
        return total
    }

    /**
     * Only decoded values 0 and 1 are accepted; anything else throws.
     */
    fun asBoolean(bytes: ByteArray, order: ByteOrder): Boolean {
        val value = asInt(bytes, order)
        return when (value) {
            0 -> false
            1 -> true
            else -> throw IllegalArgumentException("Value does not correspond to a boolean (int value = $value)")
        }
    }

    /**
     * Masking with 0xFF stops sign extension, so byte 0xFF contributes 255 rather than -1.
     */
    private infix fun Byte.shl(shift: Int) = toInt().and(0xFF).shl(shift)
}
