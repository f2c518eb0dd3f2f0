package com.alvavia.usurvey.speedtest

import com.alvavia.stubs.speedtest.SpeedtestStubServer
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtest
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestAvailabilityChecker
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestOperator
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestOperatorImpl
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestServerClient
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestServerClientImpl
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** LAN speed test against a device's HTTP speed test service (the stand-in on this machine). */
@RunWith(RobolectricTestRunner::class)
class LocalSpeedtestTest {

    private val device = SpeedtestStubServer.start(LocalSpeedtest.SERVER_PORT)

    private val di = DI {
        bind<LocalSpeedtestServerClient>() with factory { p: LocalSpeedtestServerClient.Params -> LocalSpeedtestServerClientImpl(p) }
    }

    @After
    fun stop() = device.stop()

    @Test
    fun findsTheDeviceAndMeasuresDownloadAndUpload() {
        val checker = LocalSpeedtestAvailabilityChecker(di)
        assertTrue(checker.checkAvailability("127.0.0.1", 2_000).blockingGet())
        assertFalse(checker.checkAvailability("127.0.0.2", 1_000).blockingGet())

        val operator = LocalSpeedtestOperatorImpl(di)
        val params = LocalSpeedtestOperator.Params("127.0.0.1", LocalSpeedtest.SERVER_PORT, 1_500, 1_000, 2)
        val download = operator.download(params).timeout(10, TimeUnit.SECONDS).blockingLast()
        assertTrue("download ${download.bitsPerSecond}", download.bitsPerSecond > 0)
        val upload = operator.upload(params).timeout(10, TimeUnit.SECONDS).blockingLast()
        assertTrue("upload ${upload.bitsPerSecond}", upload.bitsPerSecond > 0)
        assertTrue(device.uploadedBytes > 0)
    }
}
