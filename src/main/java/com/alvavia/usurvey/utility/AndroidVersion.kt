/*
 * Compares the device's API level with the given level, inclusive.
 */
package com.alvavia.usurvey.utility

import android.os.Build

fun isAndroidVersionAtLeast(version: Int): Boolean {
    return Build.VERSION.SDK_INT >= version
}
