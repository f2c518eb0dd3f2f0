/*
 * Timber tree that copies every log line into the Crashlytics log. For ERROR and ASSERT it also
 * records a non-fatal exception along with context keys.
 */
package com.alvavia.usurvey.utility.analytics.crash

import android.util.Log
import com.crashlytics.android.Crashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    companion object {
        private const val CRASHLYTICS_KEY_PRIORITY = "priority"
        private const val CRASHLYTICS_KEY_TAG = "tag"
        private const val CRASHLYTICS_KEY_MESSAGE = "message"
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Crashlytics.log(priority, tag, message)

        // Lower levels, including warnings, stay only in the Crashlytics log and never create a
        // report.
        if (priority == Log.ERROR || priority == Log.ASSERT) {
            Crashlytics.setInt(CRASHLYTICS_KEY_PRIORITY, priority)
            Crashlytics.setString(CRASHLYTICS_KEY_TAG, tag)
            Crashlytics.setString(CRASHLYTICS_KEY_MESSAGE, message)

            // Without a throwable, a synthetic Exception carries the message, so logError("x")
            // still records a report for x. The three keys are overwritten on each error and hold
            // only the latest one.
            if (t == null) {
                Crashlytics.logException(Exception(message))
            } else {
                Crashlytics.logException(t)
            }
        }
    }
}
