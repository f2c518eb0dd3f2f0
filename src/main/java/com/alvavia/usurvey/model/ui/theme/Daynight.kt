/*
 * Theme modes whose default is SYSTEM on Android P and later, else LIGHT.
 */
package com.alvavia.usurvey.model.ui.theme

import android.os.Build

enum class Daynight {
    LIGHT,
    DARK,
    SYSTEM;

    companion object {
        val default get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) SYSTEM else LIGHT
    }
}
