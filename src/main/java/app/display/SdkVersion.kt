/*
 * Compares a stored Android API level against thresholds; the shared instance holds the running
 * device's level.
 */
package app.display

import android.os.Build

class SdkVersion(private val sdkVersion: Int) {

    fun isAtLeast(version: Int): Boolean = sdkVersion >= version

    /**
     * Strictly less, so isBefore(v) is always the opposite of isAtLeast(v).
     */
    fun isBefore(version: Int): Boolean = sdkVersion < version

    companion object {
        @JvmStatic
        val instance: SdkVersion = SdkVersion(Build.VERSION.SDK_INT)
    }
}
