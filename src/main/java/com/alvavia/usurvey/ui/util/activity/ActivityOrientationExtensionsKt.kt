/*
 * Extension functions that pin or release an AppCompatActivity's screen orientation by setting
 * requestedOrientation. On API 18 (JELLY_BEAN_MR2) and later they use the USER_ portrait and
 * landscape constants, which follow the user's rotation preference. Older versions fall back to
 * the SENSOR_ variants, because the USER_ ones don't exist there.
 */
package com.alvavia.usurvey.ui.util.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatActivity

/**
 * Releases current activity orientation lock.
 */
fun AppCompatActivity.unlockOrientationChanges() {
    // UNSPECIFIED hands the choice back to the system and undoes any of the locks below.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}

/**
 * Locks activity orientation to the one in use.
 */
fun AppCompatActivity.lockOrientationChanges() {
    // Any orientation other than landscape, including square or undefined, is pinned as portrait.
    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }
}

/**
 * Locks activity to portrait orientation.
 */
fun AppCompatActivity.lockPortraitOrientation() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    } else {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
}

/**
 * Locks activity to landscape orientation.
 */
fun AppCompatActivity.lockLandscapeOrientation() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    } else {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}
