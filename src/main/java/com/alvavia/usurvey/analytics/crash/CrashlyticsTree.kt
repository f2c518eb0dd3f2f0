/*
 * Forwards each Timber log line to Crashlytics as a breadcrumb. At error and assert levels it also
 * sets priority, tag and message custom keys, then records a non-fatal exception.
 */
package com.alvavia.usurvey.analytics.crash

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

internal class CrashlyticsTree(private val crashlytics: FirebaseCrashlytics) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // The priority is the numeric Android level, so an error logs as "6-Tag: text"; a null tag
        // prints as "null" here.
        crashlytics.log("$priority-$tag: $message")

        if (priority == Log.ERROR || priority == Log.ASSERT) {
            crashlytics.setCustomKey(CRASHLYTICS_KEY_PRIORITY, priority)
            crashlytics.setCustomKey(CRASHLYTICS_KEY_TAG, tag ?: "")
            crashlytics.setCustomKey(CRASHLYTICS_KEY_MESSAGE, message)

            // Without a throwable, an Exception built from the message is recorded so the error
            // still produces a report.
            if (t == null) {
                crashlytics.recordException(Exception(message))
            } else {
                crashlytics.recordException(t)
            }
        }
    }

    companion object {
        private val CRASHLYTICS_KEY_PRIORITY = "priority"
        private val CRASHLYTICS_KEY_TAG = "tag"
        private val CRASHLYTICS_KEY_MESSAGE = "message"
    }
}
