/*
 * Supplies device details from resources, Build fields, the Bluetooth adapter and the system
 * clock; apart from isTablet, each value is read again on every access.
 */
package com.alvavia.usurvey.model.android.device

import android.bluetooth.BluetoothAdapter
import android.content.res.Resources
import android.os.Build
import android.os.SystemClock
import com.alvavia.usurvey.R
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.ui.model.Image
import timber.log.Timber

class AndroidDeviceInfoImpl(resources: Resources) : AndroidDeviceInfo {

    override val isTablet: Boolean = resources.getBoolean(R.bool.isTablet)

    override val name: String?
        get() = try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            @Suppress("DEPRECATION")
            bluetoothAdapter.name
        } catch (t: Throwable) {
            // Any failure, such as a null adapter on a device without Bluetooth, is logged and
            // yields null rather than propagating.
            Timber.w(t, Logging.withTreadPrefix("failed to get device name"))
            null
        }

    override val model: String get() = "${Build.BRAND} ${Build.MODEL}"

    /**
     * Only the first letter of the manufacturer string is upper-cased.
     */
    override val vendor: String get() = Build.MANUFACTURER.capitalize()

    override val uptimeMillis: Long get() = SystemClock.uptimeMillis()

    override val osVersion: String get() = "Android ${Build.VERSION.RELEASE}"

    override val image: Image
        get() {
            // The isTablet resource flag picks the tablet drawable, otherwise the phone one.
            return when {
                isTablet -> Image.Res(R.drawable.img_android_tablet)
                else -> Image.Res(R.drawable.img_android_phone)
            }
        }
}
