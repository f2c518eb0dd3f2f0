/*
 * Converts a raw scan result into a ScanSignal, deriving MCS, data rates, SSID, channel width and
 * per-network state. MCS is built only when the standard maps to an MCS type. In that case rates
 * come from the MCS; otherwise they come from the highest reported link rate. Failures to resolve
 * the MCS or the channel frequencies are thrown as WifiSignalFactory.Error.
 */
package app.wifi.scan

import app.network.MacAddress
import app.wifi.ChannelInfo
import com.ui.wifiman.model.vendor.Vendor
import com.ui.wifiman.model.wifi.scan.WifiSignalFactory
import com.ui.wifiman.model.wifi.utils.WifiDataRateUtils
import com.ui.wmw.wifi.RawScanSignal
import com.alvavia.usurvey.wifi.WifiChannelUtils

class DefaultScanSignalFactory : ScanSignalFactory {


    override fun create(signal: RawScanSignal, vendorDirectory: Vendor.Directory, associatedSSID: String?, affiliatedStates: Map<MacAddress, AffiliatedState>): ScanSignal {
        // build mcs
        val mcsType = McsCalculator.mcsType(signal.standard)
        val mcs = mcsType?.let {
            try {
                // Only an IllegalArgumentException from the calculator is rewrapped as
                // WifiSignalFactory.Error, with the original kept as its cause.
                McsCalculator.mcs(mcsType, signal.mcsIndex!!, signal.spatialStreams)
            } catch (e: IllegalArgumentException) {
                throw WifiSignalFactory.Error("Failed to get MCS", e)
            }
        }

        // build data rate
        val linkRate = if (mcs != null) {
            // The primary rate uses the signal's current channel width.
            WifiDataRateUtils.dataRate(signal.standard, mcs, signal.channelWidth)
        } else signal.linkRates?.let { linkRates ->
            when (linkRates.isNotEmpty()) {
                // Without an MCS, falls back to the fastest reported link rate by rounded Mbps; an
                // empty or null list gives null.
                true -> linkRates.maxBy { it.roundedMbps }
                else -> null
            }
        }


        // build SSID
        val ssid = signal.ssid.let { ssid ->
            if (ssid.isNullOrBlank()) null else Ssid.Named(ssid)
        } ?: Ssid.Hidden


        // build channel width
        val width = signal.secondaryCenterChannel
            .let { centerFrequency ->
                when (centerFrequency != null && centerFrequency != 0) {
                    // A null or zero secondary center channel means a single contiguous channel,
                    // so only the primary center channel is translated to a frequency.
                    false -> ChannelInfo.Width.Single(
                        signal.channelWidth,
                        centerFrequency = WifiChannelUtils.channelToFrequency(signal.centerChannel, signal.band)
                                ?: throw WifiSignalFactory.Error("Center channel cannot be translated to frequency ${signal.centerChannel}, $signal")
                    )
                    true -> {
                        // Otherwise the channel has two segments: both center channels are
                        // translated, and a failure on either throws.
                        ChannelInfo.Width.Combined(
                            signal.channelWidth,
                            centerFrequency = WifiChannelUtils.channelToFrequency(signal.centerChannel, signal.band)
                                    ?: throw WifiSignalFactory.Error("Center channel cannot be translated to frequency ${signal.centerChannel}, $signal"),
                            secondaryCenterFrequency = WifiChannelUtils.channelToFrequency(signal.secondaryCenterChannel!!, signal.band)
                                    ?: throw WifiSignalFactory.Error("Center channel cannot be translated to frequency ${signal.secondaryCenterChannel}!!, $signal")
                        )

                    }
                }
            }

        val ci = ChannelInfo(
            signal.band,
            signal.channel,
            width,
            signal.channelWidth
        )


        // affiliatedState defaults to None for BSSIDs missing from the map, and connected compares
        // SSID strings, so every BSSID whose SSID equals the associated SSID is marked connected.
        return ScanSignal(
            ssid = ssid,
            bssid = signal.bssid,
            affiliatedState = affiliatedStates[signal.bssid] ?: AffiliatedState.None,
            signalStrength = signal.signalLevel,
            channelInfo = ci,
            channelRating = signal.signalLevel,
            utility = signal.utility,
            channelUsage = signal.channelUsage,
            vendor = vendorDirectory.find(signal.bssid),
            securityOptions = signal.securityOptions,
            connected = signal.ssid == associatedSSID,
            mcs = mcs,
            wifiProtocols = signal.wifiProtocols,
            wifiStandard = signal.wifiStandard,
            noiseFloor = signal.noiseFloor,
            primaryRate = linkRate,
            maxRate = if (mcs != null) {
                // maxRate uses the widest entry in channelWidths and falls back to the current
                // width when that list is empty.
                WifiDataRateUtils.dataRate(signal.standard, mcs, signal.channelWidths.maxByOrNull { it.width } ?: signal.channelWidth)
            } else signal.linkRates?.let { linkRates ->
                when (linkRates.isNotEmpty()) {
                    true -> linkRates.maxBy { it.roundedMbps }
                    else -> null
                }
            },
            clientCount = emptySet()
        )

    }


}
