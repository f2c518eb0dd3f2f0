/*
 * Writes messages to logcat, appending the exception's stack trace on a new line when one is
 * given.
 */
package com.alvavia.discovery3.base.log

import android.util.Log

class DefaultAndroidLogger : CustomLogger {

    override fun logMessage(
        priority: Int,
        tag: String,
        message: String,
        exception: Throwable?
    ) {
        if (exception != null) {
            // Log.println takes no throwable, so the trace is folded into the message text.
            val msgAndException = "$message\n${Log.getStackTraceString(exception)}"
            Log.println(priority, tag, msgAndException)
        } else {
            Log.println(priority, tag, message)
        }
    }
}
