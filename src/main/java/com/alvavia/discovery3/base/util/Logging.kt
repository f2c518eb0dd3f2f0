/*
 * Extension helpers that log at fixed Android levels through DiscoveryLogger, tagging each message
 * with the calling object's class.
 */
package com.alvavia.discovery3.base.util

import android.util.Log

private const val SHARED_TAG = "DiscoveryLib"

/**
 * An instance of a class named Scanner gets the tag "[DiscoveryLib] Scanner"; an anonymous class
 * has an empty simple name.
 */
private fun tag(clazzInstance: Any): String = "[$SHARED_TAG] ${clazzInstance.javaClass.simpleName}"

internal fun Any.libLogVerbose(message: String) {
    DiscoveryLogger.logMessage(Log.VERBOSE, tag(this), message)
}

internal fun Any.libLogInfo(message: String) {
    DiscoveryLogger.logMessage(Log.INFO, tag(this), message)
}

internal fun Any.libLogWarning(message: String, exception: Throwable? = null) {
    DiscoveryLogger.logMessage(Log.WARN, tag(this), message, exception)
}

internal fun Any.libLogError(message: String, exception: Throwable? = null) {
    DiscoveryLogger.logMessage(Log.ERROR, tag(this), message, exception)
}
