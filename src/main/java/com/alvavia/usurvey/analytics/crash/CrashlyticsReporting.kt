/*
 * Turns on Crashlytics collection, then plants the given Timber tree so Timber logs from then on
 * also reach crash reporting.
 */
package com.alvavia.usurvey.analytics.crash

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

internal class CrashlyticsReporting(
    private val crashlytics: FirebaseCrashlytics,
    private val tree: Timber.Tree
) : CrashReporting {

    override fun setup() {
        crashlytics.setCrashlyticsCollectionEnabled(true)

        Timber.plant(tree)
    }
}
