package com.alvavia.discovery3.server.lan.util

/**
 * Converts byte array into int
 * @return integer
 */
internal fun ByteArray.bytes2int(): Int = this.indices.map {
    (this[it].toInt() and 0xff) shl ((this.size - 1 - it) * 8)
}.sum()

@JvmName("bytes2intOf")
internal fun bytes2int(bytes: ByteArray): Int = bytes.bytes2int()
