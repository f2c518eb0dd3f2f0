package com.alvavia.lib.discovery.util

/**
 * Converts byte array into int
 * @return integer
 */
internal fun ByteArray.bytes2int(): Int = this.indices.map {
    (this[it].toInt() and 0xff) shl ((this.size - 1 - it) * 8)
}.sum()
