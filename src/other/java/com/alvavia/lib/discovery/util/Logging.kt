/*
 * Sends Android log messages only when the level in DeviceDiscovery.configuration allows it. That
 * level is read again on every call, so changes take effect at once. Each message is tagged with a
 * shared prefix plus the caller's class name.
 */
package com.alvavia.lib.discovery.util

import android.util.Log
import com.alvavia.lib.discovery.DeviceDiscovery
import com.alvavia.lib.discovery.core.LogLevel

private const val SHARED_TAG = "DiscoveryLib"

internal val logLevel: LogLevel get() = DeviceDiscovery.configuration.logLevel

/**
 * For an instance of a class named Scanner this yields "DiscoveryLib - Scanner".
 */
internal fun tag(clazzInstance: Any) = "$SHARED_TAG - ${clazzInstance.javaClass.simpleName}"

internal fun Any.verbose(message: String) {
    if (logLevel.isAtLeast(LogLevel.VERBOSE))
        Log.v(tag(this), message)
}

internal fun Any.warning(message: String) {
    if (logLevel.isAtLeast(LogLevel.WARNING))
        Log.w(tag(this), message)
}

internal fun Any.error(message: String) {
    if (logLevel.isAtLeast(LogLevel.ERROR))
        Log.e(tag(this), message)
}

internal fun Any.error(message: String, exception: Throwable) {
    if (logLevel.isAtLeast(LogLevel.ERROR))
        Log.e(tag(this), message, exception)
}
