/*
 * Writes messages through Android's Log.println at the given priority. When an exception is
 * passed, its stack trace is appended on a new line.
 */
package com.alvavia.discovery.base.log

import android.util.Log

class DefaultAndroidLogger : CustomLogger {
    override fun logMessage(priority: Int, tag: String, message: String, exception: Throwable?) {
        if (exception != null) {
            Log.println(priority, tag, message + "\n" + Log.getStackTraceString(exception))
        } else {
            Log.println(priority, tag, message)
        }
    }

}
