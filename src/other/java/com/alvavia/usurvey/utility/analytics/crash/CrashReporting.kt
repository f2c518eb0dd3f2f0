/*
 * Single setup entry point for a crash-reporting backend.
 */
package com.alvavia.usurvey.utility.analytics.crash

interface CrashReporting {
    fun setup()
}
