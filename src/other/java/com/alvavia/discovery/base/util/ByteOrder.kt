/*
 * Selects which end of a byte array holds the most significant byte.
 */
package com.alvavia.discovery.base.util

enum class ByteOrder {
    BIG_ENDIAN,
    LITTLE_ENDIAN
}
