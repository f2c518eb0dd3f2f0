/*
 * Hashes bytes with MD5 and returns 32 uppercase hex characters.
 */
package com.alvavia.discovery3.base.util

import java.security.MessageDigest

internal fun ByteArray.md5(): String {
    with(MessageDigest.getInstance("MD5")) {
        update(this@md5)
        return digest().encodeHex()
    }
}
