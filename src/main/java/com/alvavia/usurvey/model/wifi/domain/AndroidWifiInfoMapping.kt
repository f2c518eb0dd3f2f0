/*
 * Reads the currently associated network from an Android WifiInfo through extension properties,
 * turning sentinel or out-of-range values into null so callers get either a usable value or
 * nothing. The SSID loses its surrounding quotes, and the BSSID, frequency and RSSI are
 * range-checked. Link speeds become LinkSpeed pairs built with the shared asLinkSpeed helper.
 * Fields that need newer releases return null, or a reduced value, on older ones.
 */
package com.alvavia.usurvey.model.wifi.domain

import android.net.wifi.WifiInfo
import android.os.Build
import com.alvavia.usurvey.common.DataThroughput
import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiChannelUtils
import com.alvavia.usurvey.wifi.WifiSignalStrength
import java.util.regex.Pattern

object AndroidWifiInfoMapping : AndroidIeeeModeMapping {

    private const val UNKNOWN_SSID_STRING = "<unknown ssid>"

    val WifiInfo.ieeeMode: IeeeMode?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) wifiStandard.asIeeeMode() else null

    /**
     * Counts as connected whenever a BSSID is present, even one that safeBssid would reject.
     */
    val WifiInfo.connected: Boolean
        get() = bssid != null

    /**
     * SSID published without additional quotes and pre-validated
     */
    val WifiInfo.humanReadableSSID: String?
        get() {
            return ssid?.let { fsid ->
                val matcher = Pattern.compile("^\"(.*)\"$").matcher(fsid)
                // Strips one pair of enclosing quotes, so "\"Home\"" becomes Home, while an
                // unquoted name passes through unchanged.
                val ssid = if (matcher.find()) matcher.group(1) else fsid
                if (ssid == null || ssid == UNKNOWN_SSID_STRING) {
                    null
                } else {
                    ssid
                }
            }
        }

    val WifiInfo.safeBssid: String?
        get() {
            val bssid = this.bssid ?: return null
            return when {
                bssid.isBlank() -> null
                // These two fixed addresses, like a blank value, are reported as no BSSID.
                bssid == "02:00:00:00:00:00" -> null
                bssid == "00:00:00:00:00:00" -> null
                else -> bssid
            }
        }

    val WifiInfo.safeFrequency: Int?
        get() {
            return when {
                frequency == -1 -> null
                // Frequencies that WifiChannelUtils places in no band are dropped, as is -1.
                WifiChannelUtils.bandForFrequency(frequency) == null -> null
                else -> frequency
            }
        }

    val WifiInfo.safeSignal: WifiSignalStrength?
        get() {
            return when {
                // Only readings strictly between -100 and 0 dBm are kept: -67 becomes
                // fromDbm(-67), while -100 or 0 give null.
                rssi <= -100 -> null
                rssi >= 0 -> null
                else -> WifiSignalStrength.fromDbm(rssi)
            }
        }

    /**
     * Only positive Mbps counts become throughput, and -1, zero and negatives yield null.
     */
    private fun Int.asLinkSpeed(): DataThroughput? {
        return when {
            this == -1 -> null
            this <= 0 -> null
            else -> DataThroughput.fromMbps(this)
        }
    }

    val WifiInfo.rate: LinkSpeed?
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val txSpeed = txLinkSpeedMbps.asLinkSpeed()
                val rxSpeed = rxLinkSpeedMbps.asLinkSpeed()
                when {
                    // Download comes from the receive speed and upload from the transmit speed,
                    // and the result is null only when both are unusable.
                    txSpeed != null || rxSpeed != null -> LinkSpeed(download = rxSpeed, upload = txSpeed)
                    else -> null
                }
            } else {
                // Before Android Q only the single link speed exists, so it is reported as upload
                // with download left null.
                val linkSpeed = linkSpeed.asLinkSpeed()
                linkSpeed?.let { LinkSpeed(download = null, upload = it) }
            }
        }

    val WifiInfo.rateChipMax: LinkSpeed?
        get() {
            // Chip maximums exist only from Android R and follow the same receive-as-download
            // mapping.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val txSpeed = maxSupportedTxLinkSpeedMbps.asLinkSpeed()
                val rxSpeed = maxSupportedRxLinkSpeedMbps.asLinkSpeed()
                when {
                    txSpeed != null || rxSpeed != null -> LinkSpeed(download = rxSpeed, upload = txSpeed)
                    else -> null
                }
            } else {
                null
            }
        }
}
