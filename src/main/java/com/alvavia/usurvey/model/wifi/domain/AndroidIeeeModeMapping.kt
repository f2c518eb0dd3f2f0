/*
 * Translates an Android Wi-Fi standard code into the app's IeeeMode, and both the scan-result and
 * connection-info mapping objects implement this interface to share that conversion.
 */
package com.alvavia.usurvey.model.wifi.domain

import android.net.wifi.ScanResult.WIFI_STANDARD_11AC
import android.net.wifi.ScanResult.WIFI_STANDARD_11AX
import android.net.wifi.ScanResult.WIFI_STANDARD_11N
import android.net.wifi.ScanResult.WIFI_STANDARD_LEGACY
import android.net.wifi.ScanResult.WIFI_STANDARD_UNKNOWN
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.wifi.IeeeMode
import timber.log.Timber

interface AndroidIeeeModeMapping {

    fun Int.asIeeeMode(): IeeeMode? {
        return when (this) {
            WIFI_STANDARD_LEGACY -> IeeeMode.G
            WIFI_STANDARD_11N -> IeeeMode.N
            WIFI_STANDARD_11AC -> IeeeMode.AC
            WIFI_STANDARD_11AX -> IeeeMode.AX
            // WIFI_STANDARD_UNKNOWN yields null silently, while any other unlisted code is logged
            // as an error before also yielding null, so callers get null in both cases.
            WIFI_STANDARD_UNKNOWN -> return null
            else -> {
                Timber.e(Logging.withTreadPrefix("Unknown WIFI Standard $this"))
                return null
            }
        }
    }
}
