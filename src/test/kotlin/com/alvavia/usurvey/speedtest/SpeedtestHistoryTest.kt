/*
 * Runs a real LAN speed test through LocalSpeedtestImpl against the local SpeedtestStubServer on
 * LocalSpeedtest.SERVER_PORT. The recorder takes its connection, Wi-Fi, statistics, topology and
 * discovery from SpeedtestDevice, while the result history comes from the app's own container.
 * Reporting, error processing and Wi-Fi rate caching are objects that succeed at once, so only
 * measuring and storing decide the outcome. The test checks the stored result, reads it back by
 * id, deletes it, and then stores and deletes a copy with no measurements, checking that the count
 * returns to zero.
 */
package com.alvavia.usurvey.speedtest

import com.alvavia.stubs.speedtest.SpeedtestStubServer
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.common.cache.SpeedtestStatsCache
import com.alvavia.usurvey.model.speedtest.common.error.SpeedtestErrorProcessor
import com.alvavia.usurvey.model.speedtest.common.report.SpeedtestResultReporter
import com.alvavia.usurvey.model.speedtest.common.storage.SpeedtestResultRecorderImpl
import com.alvavia.usurvey.model.speedtest.common.wait.SpeedtestActionTimeDividerImpl
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtest
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestImpl
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestOperatorImpl
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestServerClient
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestServerClientImpl
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResultManager
import io.reactivex.Completable
import io.reactivex.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/** A LAN speed test against the device on this machine is saved, then read back from the history. */
@RunWith(RobolectricTestRunner::class)
class SpeedtestHistoryTest {

    private val device = SpeedtestStubServer.start(LocalSpeedtest.SERVER_PORT)
    private val app = RuntimeEnvironment.getApplication() as WifimanApplication

    @After
    fun stop() = device.stop()

    @Test
    fun aFinishedTestIsSavedAndReadBackFromTheHistory() {
        val appDi = app.godKodein.direct
        // The three constructor arguments are resolved from the app's container by their parameter
        // types.
        val history = SpeedtestResultManager(appDi.instance(), appDi.instance(), appDi.instance())
        // run puts SpeedtestDevice's members in scope. The WIFI type, DNS server and gateway
        // asserted below come from those objects.
        val recorder = SpeedtestDevice.run { SpeedtestResultRecorderImpl(history, connection, wifi, statistics, topology, discovery) }
        val di = DI {
            // A minimal container holding only the server-client factory; each call builds a new
            // client from the params it is given.
            bind<LocalSpeedtestServerClient>() with factory { p: LocalSpeedtestServerClient.Params -> LocalSpeedtestServerClientImpl(p) }
        }
        val reporter = object : SpeedtestResultReporter {
            override fun process(params: SpeedtestResultReporter.Params) =
                Flowable.just<Speedtest.StepState<SpeedtestResultReporter.Result>>(Speedtest.StepState.Finished.Success(SpeedtestResultReporter.Result(null, null)))
        }
        val errors = object : SpeedtestErrorProcessor {
            override fun process(params: SpeedtestErrorProcessor.Params): Completable = Completable.complete()
        }
        val rates = object : SpeedtestStatsCache {
            // Emits one empty LinkSpeed and then stays open, as SpeedtestDevice's connection does.
            override fun cacheHighestWiFiRates(): Flowable<LinkSpeed> = Flowable.just(LinkSpeed(null, null)).concatWith(Flowable.never())
        }
        val speedtest = LocalSpeedtestImpl(SpeedtestActionTimeDividerImpl(), LocalSpeedtestOperatorImpl(di), recorder, reporter, errors, rates)

        // blockingLast waits for the test stream to complete; the 60 s timeout turns a hang into a
        // TimeoutException.
        val end = speedtest.test(LocalSpeedtest.Params("127.0.0.1")).timeout(60, TimeUnit.SECONDS).blockingLast()
        // The cast throws if result processing did not end in Success, which fails the test; the
        // id is that of the stored result.
        val id = (end.resultProcessed as Speedtest.StepState.Finished.Success).data.id

        // single() requires the history to hold exactly one result, so it must be empty before
        // this test runs.
        val saved = history.results().timeout(10, TimeUnit.SECONDS).blockingFirst().single()
        assertEquals(id, saved.id)
        assertEquals(NetworkConnection.Type.WIFI, saved.connection)
        assertEquals(listOf("127.0.0.53"), saved.dnsServers)
        assertEquals("127.0.0.1", saved.topology!!.chain.single().ip) // the stored chain keeps no identity
        val measurement = saved.measurements.single()
        assertEquals(SpeedtestType.LOCAL, measurement.type)
        assertEquals("127.0.0.1", measurement.endpoint.serverAddress)
        // Both directions must have measured a non-zero speed against the local server.
        assertTrue(measurement.downloadSpeedBps!! > 0 && measurement.uploadSpeedBps!! > 0)
        // result(id) emits a wrapper whose value is the stored result; it must equal the listed
        // one.
        assertEquals(saved, history.result(id).blockingFirst().value)

        history.delete(id).blockingAwait()
        assertEquals(0, history.resultsCount().blockingFirst())

        // a result saved with no measurements is deleted too
        val bare = history.store(saved.copy(id = 0, measurements = emptyList())).blockingGet()
        assertEquals(1, history.resultsCount().blockingFirst())
        history.delete(bare.id).blockingAwait()
        assertEquals(0, history.resultsCount().blockingFirst())
    }
}
