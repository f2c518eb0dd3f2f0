/*
 * Starts an App2AppSpeedtestServerImpl in the test process and measures against it with the
 * App2AppSpeedtest from SpeedtestDevice's DI. It then checks the result, the server's own states,
 * the saved measurement and the report. The directory server is started for each test instance,
 * and its URL is set as usurvey.speedtest.directory.url. @After clears that property and stops the
 * server.
 */
package com.alvavia.usurvey.speedtest

import com.alvavia.stubs.speedtest.SpeedtestStubServer
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.speedtest.Speedtest.StepState
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtest
import com.alvavia.usurvey.model.speedtest.a2a.discovery.App2AppSpeedtestDiscovery
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer.State
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServerImpl
import com.alvavia.usurvey.model.speedtest.a2a.worker.DefaultTcpSpeedtestWorkerFactory
import io.reactivex.Completable
import io.reactivex.Flowable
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
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * Two instances on this machine: one runs the app-to-app server, the other measures against it;
 * the result is saved and reported to the speed test directory (the stand-in, by the setting).
 */
@RunWith(RobolectricTestRunner::class)
class App2AppSpeedtestTest {

    private val directory = SpeedtestStubServer.start().also { System.setProperty("usurvey.speedtest.directory.url", it.url) }

    /**
     * This discovery never emits, completes or fails, so the server neither advertises nor finds
     * anyone. The measuring side gets the address straight from the Idle state instead.
     */
    private val noBroadcast = object : App2AppSpeedtestDiscovery {
        override fun discover(): Flowable<List<App2AppSpeedtestDiscovery.Endpoint>> = Flowable.never()
        override fun broadcast(address: InetAddress, port: Int): Completable = Completable.never()
    }

    @After
    fun stop() {
        System.clearProperty("usurvey.speedtest.directory.url")
        directory.stop()
    }

    @Test
    fun measuresAgainstAnotherInstanceAndReportsTheResult() {
        val other = App2AppSpeedtestServerImpl(noBroadcast, SpeedtestDevice.connection, DefaultTcpSpeedtestWorkerFactory())
        // replay().autoConnect(1) subscribes to the server once and keeps every state it emits.
        // Later ofType queries therefore still see the Idle and Running states that came before
        // them. The connection's Disposable is ignored.
        val states = other.subscribe().replay().autoConnect(1) { }
        // The Idle state carries the address and port the server listens on, and these are fed
        // into the measurement params.
        val idle = states.ofType(State.Enabled.Idle::class.java).blockingFirst()

        val di = SpeedtestDevice.di(RuntimeEnvironment.getApplication() as WifimanApplication).direct
        // "Other model" is passed here and has to reappear in the report as toDeviceModel.
        val params = App2AppSpeedtest.Params(idle.address.hostAddress!!, idle.port, "Other phone", "Other model")
        val end = di.instance<App2AppSpeedtest>().test(params).lastWhileLooping(90)
        assertNull(end.error)
        assertTrue(end.downloadState.nullableData!!.bitsPerSecond > 0 && end.uploadState.nullableData!!.bitsPerSecond > 0)
        // the server saw both directions
        val running = states.ofType(State.Enabled.Running::class.java)
        // The server's Running states must show nonzero download and upload rates within 5
        // seconds, or the timeout fails the test.
        running.filter { it.download.bitsPerSecond > 0 && it.upload.bitsPerSecond > 0 }.timeout(5, TimeUnit.SECONDS).blockingFirst()

        val saved = (end.result as StepState.Finished.Success).data
        // Exactly one measurement is saved, and its type is APP_TO_APP.
        assertEquals(SpeedtestType.APP_TO_APP, saved.measurements.single().type)
        val reported = (end.resultReported as StepState.Finished.Success).data
        assertEquals("1", reported.serverResultId)
        val report = directory.reports.single()
        // The report is the assertion message, so a failure prints it.
        assertTrue(report, report.contains("\"fromDeviceModel\":\"Robolectric phone\"") && report.contains("\"toDeviceModel\":\"Other model\""))
    }
}
