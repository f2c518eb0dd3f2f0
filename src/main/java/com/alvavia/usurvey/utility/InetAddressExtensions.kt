/*
 * Gives readable forms of IP addresses: a host name only when the reverse lookup yields something
 * other than the literal address, and a display string for IPv4 or IPv6.
 */
package com.alvavia.usurvey.utility

import com.alvavia.usurvey.logging.Logging
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import timber.log.Timber

val InetAddress.cannonnicalHostNameDifferentThanAddress: String?
    get() {
        try {
            // canonicalHostName may block on a reverse lookup and can fall back to the literal
            // address, which is mapped to null here.
            val ret = canonicalHostName
            if (ret == null || ret == hostAddress)
                return null
            return ret
        } catch (e: Exception) {
            Timber.d(e, Logging.withTreadPrefix("Translate to hostname failed"))
            return null
        }
    }

fun String.ipAddressTocannonnicalHostNameDifferentThanAddress(): String? {
    return try {
        InetAddress.getByName(this).cannonnicalHostNameDifferentThanAddress
    } catch (e: UnknownHostException) {
        Timber.d(e, Logging.withTreadPrefix("Translate to hostname failed"))
        null
    } catch (e: SecurityException) {
        Timber.d(e, Logging.withTreadPrefix("Translate to hostname failed"))
        null
    }
}

fun InetAddress.toUserFriendlyString(): String {
    // IPv6 drops any %scope suffix and is uppercased, so fe80::1%wlan0 becomes FE80::1.
    return when (this) {
        is Inet4Address -> this.hostAddress
        is Inet6Address -> this.hostAddress.substringBefore("%").uppercase()
        else -> throw IllegalStateException()
    }
}
