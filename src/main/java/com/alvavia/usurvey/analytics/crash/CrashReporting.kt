/*
 * Declares a single setup hook for installing crash reporting.
 */
package com.alvavia.usurvey.analytics.crash

internal interface CrashReporting {

    fun setup()
}
