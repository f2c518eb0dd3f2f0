/*
 * Converts IPv4 addresses between strings, Long or Int values and four big-endian bytes, with the
 * most significant octet first.
 */
package com.alvavia.discovery3.server.lan.net.scanner.util

import com.alvavia.discovery3.base.util.encodeHex
import java.net.InetAddress

fun String.ipv4ToLong(): Long = InetAddress.getByName(this).address.encodeHex().toLong(16)

/**
 * For example, 0xC0A8010AL yields the octets 192, 168, 1, 10, stored as the signed bytes -64, -88,
 * 1, 10; bits above the low 32 are ignored.
 */
fun Long.ipv4ToBytes(): ByteArray = byteArrayOf(
        ((0xFF000000L and this) shr 24).toByte(),
        ((0x00FF0000L and this) shr 16).toByte(),
        ((0x0000FF00L and this) shr 8).toByte(),
        (0xFFL and this).toByte()
)

fun Int.ipv4ToBytes(): ByteArray = byteArrayOf(
        ((0xFF000000.toInt() and this) shr 24).toByte(),
        ((0x00FF0000 and this) shr 16).toByte(),
        ((0x0000FF00 and this) shr 8).toByte(),
        (0xFF and this).toByte()
)
