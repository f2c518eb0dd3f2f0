package com.alvavia.lib.discovery.util

import java.net.InetAddress

/**
 * Get long value of internet ipAddress
 *
 * @return decimal representation of ipAddress address
 */
internal fun String.ipv4ToLong(): Long = java.lang.Long.parseLong(InetAddress.getByName(this).address.encodeHex(), 16)

/**
 * Encode ipv4 address in network byte order
 * @return array of 4 octets of ipv4 address in network byte order
 */
internal fun Long.ipv4ToBytes(): ByteArray {
    // Keeps only the low 32 bits, most significant octet first: 0xC0A80001 gives 192, 168, 0, 1.
    return byteArrayOf(
            ((0xFF000000L and this) shr 24).toByte(),
            ((0x00FF0000L and this) shr 16).toByte(),
            ((0x0000FF00L and this) shr 8).toByte(),
            (0x000000FFL and this).toByte()
    )
}

/**
 * Encode ipv4 address in network byte order
 * @return array of 4 octets of ipv4 address in network byte order
 */
internal fun Int.ipv4ToBytes(): ByteArray {
    // Bits are masked before shifting, so the sign extension that shr adds on negative values
    // never reaches the kept low byte.
    return byteArrayOf(
            ((0xFF000000.toInt() and this) shr 24).toByte(),
            ((0x00FF0000 and this) shr 16).toByte(),
            ((0x0000FF00 and this) shr 8).toByte(),
            (0x000000FF and this).toByte()
    )
}
