package com.alvavia.usurvey.speedtest

import com.alvavia.stubs.speedtest.SpeedtestStubServer
import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.common.cache.SpeedtestStatsCache
import com.alvavia.usurvey.model.speedtest.common.error.SpeedtestErrorProcessor
import com.alvavia.usurvey.model.speedtest.common.report.SpeedtestResultReporter
import com.alvavia.usurvey.model.speedtest.common.storage.SpeedtestResultRecorder
import com.alvavia.usurvey.model.speedtest.common.wait.SpeedtestActionTimeDividerImpl
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtest
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestAvailabilityChecker
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestImpl
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestOperatorImpl
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestServerClient
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestServerClientImpl
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestState
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import io.reactivex.Completable
import io.reactivex.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** LAN speed test, step by step, against a device's HTTP speed test service (the stand-in on this machine). */
@RunWith(RobolectricTestRunner::class)
class LocalSpeedtestTest {

    /**
     * The device listens on the port LocalSpeedtest uses, so the clients reach it at 127.0.0.1.
     */
    private val device = SpeedtestStubServer.start(LocalSpeedtest.SERVER_PORT)

    /**
     * Both LocalSpeedtestAvailabilityChecker and LocalSpeedtestOperatorImpl get their clients from
     * this factory, one for each Params.
     */
    private val di = DI {
        bind<LocalSpeedtestServerClient>() with factory { p: LocalSpeedtestServerClient.Params -> LocalSpeedtestServerClientImpl(p) }
    }

    /**
     * The recorder returns this fixed result every time, and its id 1 is checked at the end.
     */
    private val saved = SpeedtestResult(
        id = 1, connection = NetworkConnection.Type.WIFI, timestamp = 0, dnsServers = emptyList(),
        wireless = SpeedtestResult.WirelessConnectionDetails(null, null, null, null, null, null, null, null, null),
        measurements = emptyList()
    )
    private val stored = mutableListOf<Speedtest.State>()

    /**
     * The state is added to stored only when the Flowable is subscribed. stored.single() then
     * shows that saving happened exactly once.
     */
    private val recorder = object : SpeedtestResultRecorder {
        override fun store(state: Speedtest.State, highestReachedRates: LinkSpeed): Flowable<Speedtest.StepState<SpeedtestResult>> =
            Flowable.just<Speedtest.StepState<SpeedtestResult>>(Speedtest.StepState.Finished.Success(saved)).doOnSubscribe { stored += state }
        override fun updateWithReportResult(state: Speedtest.State): Flowable<Speedtest.StepState<SpeedtestResult>> =
            Flowable.just(Speedtest.StepState.Finished.Success(saved))
    }
    /**
     * Reporting always succeeds with an empty Result, so no report ids come back.
     */
    private val reporter = object : SpeedtestResultReporter {
        override fun process(params: SpeedtestResultReporter.Params): Flowable<Speedtest.StepState<SpeedtestResultReporter.Result>> =
            Flowable.just(Speedtest.StepState.Finished.Success(SpeedtestResultReporter.Result(null, null)))
    }
    /**
     * Errors are dropped without effect.
     */
    private val errorProcessor = object : SpeedtestErrorProcessor {
        override fun process(params: SpeedtestErrorProcessor.Params): Completable = Completable.complete()
    }
    private val statsCache = object : SpeedtestStatsCache {
        // Emits one LinkSpeed with both rates null and then stays open without completing.
        override fun cacheHighestWiFiRates(): Flowable<LinkSpeed> = Flowable.just(LinkSpeed(null, null)).concatWith(Flowable.never())
    }

    @After
    fun stop() = device.stop()

    @Test
    fun findsTheDeviceThenMeasuresDownloadUploadAndSavesTheResult() {
        val checker = LocalSpeedtestAvailabilityChecker(di)
        assertTrue(checker.checkAvailability("127.0.0.1", 2_000).blockingGet())
        assertFalse(checker.checkAvailability("127.0.0.2", 1_000).blockingGet())

        val speedtest = LocalSpeedtestImpl(SpeedtestActionTimeDividerImpl(), LocalSpeedtestOperatorImpl(di), recorder, reporter, errorProcessor, statsCache)
        // The test fails if the run takes more than 60 seconds, and blockingLast returns its final
        // state.
        val end = speedtest.test(LocalSpeedtest.Params("127.0.0.1")).timeout(60, TimeUnit.SECONDS).blockingLast()

        assertNull(end.error)
        assertEquals(LocalSpeedtestState.DetailedStep.END, end.detailedStep)
        val saving = stored.single() as LocalSpeedtestState
        assertTrue(saving.downloadState.nullableData!!.bitsPerSecond > 0)
        assertTrue(saving.uploadState.nullableData!!.bitsPerSecond > 0)
        // The device counts the bytes it received, which shows the upload really reached it.
        assertTrue(device.uploadedBytes > 0)
        // resultProcessed carries the SpeedtestResult the recorder returned.
        assertEquals(1L, (end.resultProcessed as Speedtest.StepState.Finished.Success).data.id)
    }
}
