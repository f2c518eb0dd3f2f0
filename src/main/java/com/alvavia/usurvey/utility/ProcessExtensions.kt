/*
 * Waits for and stops a Process on any Android version; destroyCompat forces termination only from
 * API 26 on.
 */
package com.alvavia.usurvey.utility

import android.os.Build
import java.util.concurrent.TimeUnit

@Throws(InterruptedException::class)
fun Process.waitForCompat(timeout: Long, unit: TimeUnit): Boolean {
    val startTime = System.nanoTime()
    var rem = unit.toNanos(timeout)

    while(true) {
        try {
            this.exitValue()

            return true
        } catch (ex: IllegalThreadStateException) {
            if (rem > 0) {
                // Sleeps at most 100 ms, or one ms past the remaining time; a 250 ms wait sleeps
                // about 100, 100 and 51 ms before returning false.
                Thread.sleep(Math.min(TimeUnit.NANOSECONDS.toMillis(rem) + 1, 100))
            }
        }

        rem = unit.toNanos(timeout) - (System.nanoTime() - startTime)

        if(rem <= 0) {
            return false
        }
    }
}

fun Process.destroyCompat() {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        this.destroyForcibly()
    }
    else {
        this.destroy()
    }
}
