/*
 * Extension functions let any object log through DiscoveryLogger at a fixed Android level, tagged
 * with a shared prefix and the caller's simple class name.
 */
package com.alvavia.discovery.base.util

import android.util.Log

private const val SHARED_TAG = "DiscoveryLib"
/**
 * For a TTLCacheImpl receiver the tag is "[DiscoveryLib] TTLCacheImpl".
 */
private fun Any.tag() = "[$SHARED_TAG] ${javaClass.simpleName}"

fun Any.libLogVerbose(message: String) = DiscoveryLogger.logMessage(Log.VERBOSE, tag(), message)
fun Any.libLogInfo(message: String) = DiscoveryLogger.logMessage(Log.INFO, tag(), message)
fun Any.libLogWarning(message: String, exception: Throwable? = null) = DiscoveryLogger.logMessage(Log.WARN, tag(), message, exception)
fun Any.libLogError(message: String, exception: Throwable? = null) = DiscoveryLogger.logMessage(Log.ERROR, tag(), message, exception)
