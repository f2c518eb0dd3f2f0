/*
 * Extension functions that pin an activity's requested orientation to portrait or landscape,
 * either to whichever one the current configuration reports or to a fixed one. Each uses the USER_
 * variant on API 18 and above and falls back to the SENSOR_ variant below it. Both variants still
 * allow the normal and reversed rotation of the chosen orientation.
 */
package com.alvavia.usurvey.utility

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.lockOrientationChanges() {
    // Only ORIENTATION_LANDSCAPE leads to landscape, so portrait, square or undefined
    // configurations all lock to portrait.
    val orientation = resources.configuration.orientation
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        if (isAndroidVersionAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    } else {
        if (isAndroidVersionAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        } else {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }
}

fun AppCompatActivity.lockPortraitOrientation() {
    if (isAndroidVersionAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    } else {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
}

fun AppCompatActivity.lockLandscapeOrientation() {
    if (isAndroidVersionAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    } else {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}
