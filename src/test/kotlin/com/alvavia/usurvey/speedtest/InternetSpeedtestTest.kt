/*
 * Runs an internet speed test from SpeedtestDevice's DI against SpeedtestStubServer and
 * UnifiControllerServer on this machine, both reached through system properties. It checks the
 * automatically picked server, the rates and the report to the directory. It also checks the
 * result stored with the controller, and that the saved history entry carries the controller's id.
 * Both servers start for each test instance, and @After stops them and resets the properties.
 */
package com.alvavia.usurvey.speedtest

import com.alvavia.stubs.speedtest.SpeedtestStubServer
import com.alvavia.stubs.unifi.UnifiControllerServer
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.speedtest.Speedtest.StepState
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.speedtest.SpeedtestDevice.lastWhileLooping
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * An internet speed test: the server manager picks the stand-in from the directory (the setting
 * points it at this machine), then latency, download, upload; the result is saved and reported to
 * the directory and to the network's controller (the UniFi stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class InternetSpeedtestTest {

    private val directory = SpeedtestStubServer.start()
    private val controller = UnifiControllerServer.start(listOf(UnifiControllerServer.Device("127.0.0.1", "Gateway", wirelessUplink = false)))
    private val unifiUrl = System.getProperty("usurvey.unifi.url")

    init {
        System.setProperty("usurvey.speedtest.directory.url", directory.url)
        System.setProperty("usurvey.unifi.url", controller.url)
    }

    @After
    fun stop() {
        System.clearProperty("usurvey.speedtest.directory.url")
        if (unifiUrl == null) System.clearProperty("usurvey.unifi.url") else System.setProperty("usurvey.unifi.url", unifiUrl)
        directory.stop()
        controller.stop()
    }

    @Test
    fun picksTheServerMeasuresSavesAndReports() {
        val di = SpeedtestDevice.di(RuntimeEnvironment.getApplication() as WifimanApplication).direct
        val end = di.instance<InternetSpeedtest>().test(InternetSpeedtest.Params()).lastWhileLooping(90)
        assertNull(end.error)

        // Auto.Ready is the state where the server manager has chosen a main server by itself.
        val picked = end.serverEvaluation.nullableData!!.internetServerState as TestServerState.Auto.Ready
        assertEquals(directory.url, picked.mainServer.url)
        // The chosen server's latency must have been measured, so it is non-null and not negative.
        assertTrue(picked.mainServer.latencyMillis!! >= 0)
        assertTrue(end.downloadState.nullableData!!.bitsPerSecond > 0 && end.uploadState.nullableData!!.bitsPerSecond > 0)

        val reported = (end.resultReported as StepState.Finished.Success).data
        assertEquals("1", reported.serverResultId)
        // The directory receives exactly one report, and that report names the directory's own
        // URL.
        assertTrue(directory.reports.single().contains(directory.url))
        // The controller stores exactly one result, and its key is the id the reporter got back.
        assertEquals(controller.results.keys.single(), reported.unifiControllerResultID)
        // The first entry in the stored payload's speed_tests is of type INTERNET.
        assertEquals("INTERNET", controller.results.values.single().getAsJsonArray("speed_tests")[0].asJsonObject["type"].asString)

        // saved in the history, with the controller's id of the report
        val id = (end.result as StepState.Finished.Success).data.id
        // The result is read back from SpeedtestResult.Manager by the id the test returned, and
        // value must be non-null.
        val saved = di.instance<SpeedtestResult.Manager>().result(id).blockingFirst().value!!
        assertEquals(SpeedtestType.INTERNET, saved.measurements.single().type)
        assertEquals(reported.unifiControllerResultID, saved.unifiControllerId)
        // the result as stored and handed on keeps the server's city and country apart
        val server = (end.result as StepState.Finished.Success).data.measurements.single().endpoint as SpeedtestResult.Endpoint.InternetServer.UbntServerProvider
        assertEquals("Loopback" to "This machine", server.serverCity to server.serverCountry)
    }
}
