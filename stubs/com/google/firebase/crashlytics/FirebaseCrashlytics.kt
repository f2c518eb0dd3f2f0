// Stand-in for the Firebase Crashlytics client (not served, and crash reporting is not rebuilt):
// nothing is collected or sent; log lines and recorded exceptions only go to the debug log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {}

    fun setUserId(id: String) {}

    fun setCustomKey(key: String, value: String) {}

    fun setCustomKey(key: String, value: Int) {}

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.d(TAG, "recorded", throwable)
    }

    companion object {
        private const val TAG = "Crashlytics"

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = FirebaseCrashlytics()
    }
}
