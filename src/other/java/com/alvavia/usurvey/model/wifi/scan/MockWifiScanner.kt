/*
 * Emits a fixed fake Wi-Fi scan result instead of scanning: a one-signal set on 2.4 GHz (2412 MHz
 * primary) is rebuilt every two seconds with the current time. One shared timer feeds all
 * subscribers, and band support is answered from constants.
 */
package com.alvavia.usurvey.model.wifi.scan

import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiBand
import com.alvavia.usurvey.wifi.WifiChannelWidth
import com.alvavia.usurvey.wifi.WifiSecurityType
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MockWifiScanner : WifiSignalScanner {

    /**
     * Milliseconds between emitted results; the first emission comes at once because the initial
     * delay is zero.
     */
    private val resultsReadPeriod: Long = 2000L

    private val resultsStream: Flowable<Set<Signal>> =
        Flowable.interval(0, resultsReadPeriod, TimeUnit.MILLISECONDS)
            .map {
                setOf(
                    Signal(
                        ssid = "Example SSID",
                        bssid = "00:00:00:00:00:01",
                        channelWidth = WifiChannelWidth.MHZ_20,
                        primaryFrequency = 2412,
                        secondaryFrequency = 2420,
                        strength = WifiSignalStrength.fromDbm(-72),
                        operatorName = "operator_name",
                        venueName = "venue_name",
                        securityType = WifiSecurityType.WPA2_PSK,
                        ieeeMode = IeeeMode.AC,
                        timestamp = System.currentTimeMillis()
                    )
                )
            }
            .distinctUntilChanged()

    /**
     * refCount starts the shared timer at the first subscriber and stops it after the last one
     * leaves; replay(1) hands a late subscriber the most recent set immediately.
     */
    private val wifiScannerStream: Flowable<Set<Signal>> =
        resultsStream
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .replay(1)
            .refCount()

    override val signals: Flowable<Set<Signal>> = wifiScannerStream


    @Deprecated("WifiManager.is5GHzBandSupported is not reliable - for some devices it return false even if they do support 5Ghz, so return all ranges all the time")
    override fun supportedFrequencyRanges(): Single<List<WifiBand>> {
        // Always reports both 2.4 GHz and 5 GHz.
        return Single.create {
            val bands = mutableListOf<WifiBand>()
            bands.add(WifiBand.GHZ_2_4)
            bands.add(WifiBand.GHZ_5)
            it.onSuccess(bands)
        }
    }

}
