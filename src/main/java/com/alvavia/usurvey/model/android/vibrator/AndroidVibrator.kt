/*
 * Vibrates the phone for the fixed length of a named pattern, choosing the platform call by API
 * level.
 */
package com.alvavia.usurvey.model.android.vibrator

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Plays the app's haptic feedback patterns on the system vibrator.
 */
class AndroidVibrator(context: Context) {

    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /**
     * Each pattern is one pulse of durationMillis; TICK lasts 20 ms.
     */
    enum class Pattern(val durationMillis: Long) {
        TICK(20L)
    }

    fun vibrate(pattern: Pattern) {
        // API 26 and later take a one-shot VibrationEffect at the default strength; older releases
        // use the deprecated call that takes only a duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(pattern.durationMillis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern.durationMillis)
        }
    }
}
