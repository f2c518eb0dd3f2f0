/*
 * Writes one device row and one speedtest result with two measurements through the first DI graph,
 * closes the database, then reads both back through a second graph built from the main module. The
 * checks cover the device as a whole, the result's id, its DNS server list and the bit rates of
 * both measurements. So the nested environment and measurement data must be stored and joined back
 * to the result, not only its top-level row.
 */
package com.alvavia.usurvey.platform

import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.di.mainModule
import com.alvavia.usurvey.model.db.WifimanDB
import com.alvavia.usurvey.model.db.device.DeviceInfo
import com.alvavia.usurvey.model.db.device.DeviceInfoDB
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestEnvironment
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestIdentification
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestMeasurement
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestResultDao
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoredDataTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication

    /**
     * Only the type and the two rates differ between measurements: a download passes its rate with
     * upload null, and an upload the reverse, which the mapNotNull at the end of the test relies
     * on. resultId is passed as 0 and never read back.
     */
    private fun measurement(type: String, download: Long?, upload: Long?) = SpeedtestMeasurement(
        resultId = 0, type = type, latency = 12, downloadBits = download, uploadBits = upload,
        endpointType = "internet", serverIP = "127.0.0.1", serverName = "local", serverProvider = null,
        serverProviderUrl = null, serverLocationCity = null, serverLocationCountry = null,
        serverProductId = null, serverProductImageEngine = null, serverProduct = null,
        serverWifiExperience = null, serverA2ADeviceType = null
    )

    @Test
    fun devicesAndSpeedtestResultsOutliveARestart() {
        val di = app.godKodein.direct
        // Room refuses the main thread, so the writes run where the app runs them: on a worker
        val stored = Single.fromCallable {
            di.instance<DeviceInfoDB>().insert(DeviceInfo("aa:bb:cc:dd:ee:ff", "aabbccddeeff", true, "Printer", 1000L))
            di.instance<SpeedtestResultDao>().insert(
            SpeedtestResult(
                SpeedtestIdentification(cloudId = null, unifiControllerId = null, time = 2000L),
                SpeedtestEnvironment(0, "wifi", "home", null, null, null, -50, null, 36, null, null, null, 4f, listOf("127.0.0.53")),
                listOf(measurement("download", 100_000_000L, null), measurement("upload", null, 20_000_000L))
            )
        ) }.subscribeOn(Schedulers.io()).blockingGet()
        // The first graph's database is closed before the second graph opens the same file.
        di.instance<WifimanDB>().close()

        val restarted = DI { import(mainModule(app)) }.direct
        // blockingFirst takes only the first emission of the observed stream.
        val devices = restarted.instance<DeviceInfoDB>().observeAll().blockingFirst()
        assertEquals(listOf(DeviceInfo("aa:bb:cc:dd:ee:ff", "aabbccddeeff", true, "Printer", 1000L)), devices)

        val results = restarted.instance<SpeedtestResultDao>().all().blockingFirst()
        assertEquals(1, results.size)
        // The callable's value is what the DAO insert returned, and its id must equal that of the
        // single row read after the restart.
        assertEquals(stored.id, results[0].id)
        assertEquals(listOf("127.0.0.53"), results[0].environment.dnsServers)
        // Each measurement carries just one rate, so downloadBits ?: uploadBits yields 100_000_000
        // from the first and 20_000_000 from the second. Comparing as a set ignores the order the
        // rows come back in.
        assertEquals(setOf(100_000_000L, 20_000_000L),
            results[0].measurements.mapNotNull { it.downloadBits ?: it.uploadBits }.toSet())
    }
}
