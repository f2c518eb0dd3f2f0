/*
 * Robolectric tests of the Wi-Fi model. Each test grants location permissions and feeds fake scan
 * results or connection info into the shadow WifiManager. It then takes a manager from the app's
 * Kodein container and waits on its Flowable until a value meets a condition. scan builds three
 * access points, two sharing the SSID HomeNet on different bands, so grouping, channel mapping,
 * linking and signal history can be checked against known inputs.
 */
package com.alvavia.usurvey.wireless

import android.Manifest
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.model.wifi.domain.AndroidScanResultMapping
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.model.wifi.survey.stats.WifiNetworkSignalStatistics
import com.alvavia.usurvey.wifi.WifiBand
import com.alvavia.usurvey.wifi.WifiChannelWidth
import com.alvavia.usurvey.wifi.WifiSecurityType
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WifiTest {

    /**
     * A getter, so the container is looked up from the current test application on each use rather
     * than captured when the test object is built.
     */
    private val kodein get() = (RuntimeEnvironment.getApplication() as WifimanApplication).godKodein.direct
    private val wifiManager get() = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Before
    fun grantLocation() {
        // Granted before each test so that location permission checks in the code under test pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * width takes a ScanResult.CHANNEL_WIDTH_* constant and center the first center frequency in
     * MHz, 0 where a 20 MHz channel has none.
     */
    private fun ap(ssid: String, bssid: String, capabilities: String, dbm: Int, frequency: Int, width: Int, center: Int): ScanResult =
            ShadowScanResult.newInstance(ssid, bssid, capabilities, dbm, frequency).apply {
                channelWidth = width
                centerFreq0 = center
                // microseconds since boot, on the boot time that the app's mapping reckons with
                timestamp = (System.currentTimeMillis() - with(AndroidScanResultMapping) { ScanResult().lastSeenAt() }) * 1000
            }

    /**
     * Only HomeNet's 2.4 GHz access point takes homeDbm; the 5 GHz one stays at -70 dBm and Cafe
     * at -80 dBm, so a test can move one signal and compare.
     */
    private fun scan(homeDbm: Int) = shadowOf(wifiManager).setScanResults(listOf(
            ap("HomeNet", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP][ESS]", homeDbm, 2437, ScanResult.CHANNEL_WIDTH_20MHZ, 0),
            ap("HomeNet", "aa:bb:cc:00:00:02", "[WPA2-PSK-CCMP][ESS]", -70, 5180, ScanResult.CHANNEL_WIDTH_80MHZ, 5210),
            ap("Cafe", "aa:bb:cc:00:00:03", "[ESS]", -80, 5745, ScanResult.CHANNEL_WIDTH_40MHZ, 5755)))

    /** Waits for the first value that meets [condition], letting the main looper run meanwhile. */
    private fun <T : Any> Flowable<T>.await(condition: (T) -> Boolean): T {
        // toFuture subscribes at once; firstOrError fails if the stream completes without a match,
        // and the timeout fails it after 20 seconds.
        val value = filter(condition).firstOrError().timeout(20, TimeUnit.SECONDS).toFuture()
        // Robolectric runs main-looper tasks only when the looper is idled, so work posted to the
        // main thread would never run while this thread waits; the sleep gives background threads
        // time.
        while (!value.isDone) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // get rethrows a timeout or stream error wrapped in an ExecutionException, which fails the
        // test.
        return value.get()
    }

    @Test
    fun scanGroupsAccessPointsIntoNetworksWithBandChannelWidthSecurityAndSignal() {
        scan(homeDbm = -45)
        // Three access points make two networks, because both HomeNet BSSIDs group under one SSID,
        // so waiting for size 2 waits for that grouping.
        val networks = kodein.instance<WifiSurveyManager>().networks.await { it.size == 2 }.associateBy { it.mainSignal.ssid }

        val home = networks.getValue("HomeNet")
        assertEquals(2, home.allSignals.size)
        // The network takes the stronger of its two signals, -45 dBm rather than -70 dBm.
        assertEquals(WifiSignalStrength.fromDbm(-45), home.signalStrength)
        val homeSignals = home.allSignals.associateBy { it.bssid }
        with(homeSignals.getValue(HwAddress.parse("aa:bb:cc:00:00:01")!!)) {
            // 2437 MHz is channel 6: (2437 - 2407) / 5 = 6.
            assertEquals(listOf(WifiBand.GHZ_2_4, 6, WifiChannelWidth.MHZ_20, WifiSecurityType.WPA2_PSK), listOf(band, channel, channelWidth, securityType))
        }
        with(homeSignals.getValue(HwAddress.parse("aa:bb:cc:00:00:02")!!)) {
            // 5180 MHz is channel 36, (5180 - 5000) / 5, and the 5210 MHz center frequency passes
            // through unchanged.
            assertEquals(listOf(WifiBand.GHZ_5, 36, WifiChannelWidth.MHZ_80, 5210), listOf(band, channel, channelWidth, centerFrequency))
        }
        with(networks.getValue("Cafe").mainSignal) {
            // 5745 MHz gives channel 149, (5745 - 5000) / 5; capabilities of only [ESS] carry no
            // security flag, so the type is OPEN.
            assertEquals(listOf(WifiBand.GHZ_5, 149, WifiChannelWidth.MHZ_40, WifiSecurityType.OPEN, -80), listOf(band, channel, channelWidth, securityType, signalStrength.dbm))
        }
    }

    @Test
    fun connectedNetworkDetailsAndItsLinkedAccessPoint() {
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("HomeNet")
            shadowOf(it).setBSSID("aa:bb:cc:00:00:02")
            shadowOf(it).setRssi(-58)
            shadowOf(it).setFrequency(5180)
        })
        val connected = kodein.instance<WifiConnection.Manager>().connectionState
                .await { it is WifiConnection.State.Connected } as WifiConnection.State.Connected
        // The 5180 MHz frequency gives channel 36 on 5 GHz, matching the scan mapping.
        assertEquals(listOf("HomeNet", HwAddress.parse("aa:bb:cc:00:00:02"), WifiSignalStrength.fromDbm(-58), 36, 5180, WifiBand.GHZ_5),
                listOf(connected.ssid, connected.bssid, connected.signalStrength, connected.channel, connected.frequency, connected.band))

        scan(homeDbm = -45)
        val home = kodein.instance<WifiSurveyManager>().networks.await { it.size == 2 }.first { it.mainSignal.ssid == "HomeNet" }
        // The linked access point becomes the main signal even though the 2.4 GHz one is stronger,
        // at -45 dBm against this one's -70 dBm.
        assertTrue(home.mainSignal.linked)
        assertEquals(HwAddress.parse("aa:bb:cc:00:00:02"), home.mainSignal.bssid)
    }

    @Test
    fun surveyKeepsEachNetworksRssiHistoryAndBest() {
        val statistics = kodein.instance<WifiNetworkSignalStatistics.Manager>().all
        // The subscription is held across both scans so that one collection records both samples;
        // it is disposed at the end.
        val surveying = statistics.subscribe()
        scan(homeDbm = -45)
        // Waits until the -45 dBm sample is recorded, before the next scan replaces it.
        statistics.await { all -> all.values.any { it.history.lastOrNull()?.value == WifiSignalStrength.fromDbm(-45) } }
        scan(homeDbm = -60)
        val all = statistics.await { all -> all.values.any { it.history.lastOrNull()?.value == WifiSignalStrength.fromDbm(-60) } }
        // Statistic ids start with the SSID, which picks HomeNet here.
        val home = all.values.first { it.id.id.startsWith("HomeNet") }
        // Best keeps the peak after the signal drops to -60 dBm.
        assertEquals(WifiSignalStrength.fromDbm(-45), home.best)
        // distinct collapses repeated samples, so only the order of the two levels is checked.
        assertEquals(listOf(WifiSignalStrength.fromDbm(-45), WifiSignalStrength.fromDbm(-60)), home.history.map { it.value }.distinct())
        // Cafe was only ever seen at -80 dBm, so that is also its best.
        assertEquals(WifiSignalStrength.fromDbm(-80), all.values.first { it.id.id.startsWith("Cafe") }.best)
        surveying.dispose()
    }
}
