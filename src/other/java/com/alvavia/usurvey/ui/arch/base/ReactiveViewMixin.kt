/*
 * Default error consumer logs the throwable to Crashlytics, then rethrows it.
 */
package com.alvavia.usurvey.ui.arch.base

import com.crashlytics.android.Crashlytics
import io.reactivex.functions.Consumer

internal val DEFAULT_ERROR_CONSUMER: Consumer<Throwable> = Consumer {
    Crashlytics.logException(it)
    throw it
}
