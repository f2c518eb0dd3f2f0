/*
 * Thin wrappers over Timber that give each log level an optional one-off tag and, where accepted,
 * an optional throwable. Every call forwards to whatever Timber trees are planted, so the output
 * goes wherever setup has routed it, such as the Crashlytics tree.
 */
package com.alvavia.usurvey.utility.log

import timber.log.Timber

fun logVerbose(message: String, overrideTag: String? = null) {
    // Timber.tag applies only to the next log call on this thread, so it is set immediately before
    // logging.
    overrideTag?.let { Timber.tag(overrideTag) }
    Timber.v(message)
}

fun logInfo(message: String, overrideTag: String? = null) {
    overrideTag?.let { Timber.tag(overrideTag) }
    Timber.i(message)
}

fun logWarn(message: String, exception: Throwable? = null, overrideTag: String? = null) {
    overrideTag?.let { Timber.tag(overrideTag) }

    // let returns Unit here, so the elvis branch runs only when exception is null and picks the
    // message-only overload.
    exception?.let {
        Timber.w(exception, message)
    } ?: Timber.w(message)
}

fun logDebug(message: String, exception: Throwable? = null, overrideTag: String? = null) {
    overrideTag?.let { Timber.tag(overrideTag) }

    exception?.let {
        Timber.d(exception, message)
    } ?: Timber.d(message)
}

fun logError(message: String, exception: Throwable? = null, overrideTag: String? = null) {
    overrideTag?.let { Timber.tag(overrideTag) }

    exception?.let {
        Timber.e(exception, message)
    } ?: Timber.e(message)
}

fun logError(exception: Throwable, overrideTag: String? = null) {
    overrideTag?.let { Timber.tag(overrideTag) }
    Timber.e(exception)
}
