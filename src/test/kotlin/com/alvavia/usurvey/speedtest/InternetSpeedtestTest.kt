package com.alvavia.usurvey.speedtest

import com.alvavia.stubs.speedtest.SpeedtestStubServer
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestOperator
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestOperatorImpl
import com.alvavia.usurvey.model.speedtest.internet.directory.UbntSpeedtestDirectoryClient
import com.alvavia.usurvey.model.speedtest.internet.directory.UbntSpeedtestDirectoryClientImpl
import com.alvavia.usurvey.model.speedtest.internet.server.UbntSpeedtestServerClient
import com.alvavia.usurvey.model.speedtest.internet.server.UbntSpeedtestServerClientFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** Internet speed test against the stand-in directory and server on this machine. */
@RunWith(RobolectricTestRunner::class)
class InternetSpeedtestTest {

    private val stand = SpeedtestStubServer.start().also { System.setProperty("usurvey.speedtest.directory.url", it.url) }

    @After
    fun stop() {
        System.clearProperty("usurvey.speedtest.directory.url")
        stand.stop()
    }

    @Test
    fun picksServerMeasuresLatencyDownloadUploadAndReports() {
        val directory = UbntSpeedtestDirectoryClientImpl(
            UbntSpeedtestDirectoryClient.Params(UbntSpeedtestDirectoryClient.directoryUrl, true, 5, 10, 10)
        )
        val token = directory.getToken().blockingGet().token
        val server = directory.getNearbyServers(token, null, null).blockingGet().single()

        val factory = UbntSpeedtestServerClientFactory()
        val ping = factory.new(UbntSpeedtestServerClient.Params(server.url!!, token = token)).ping().blockingGet()
        assertTrue(ping.pong && ping.latencyMillis >= 0)

        val operator = InternetSpeedtestOperatorImpl(factory)
        val params = InternetSpeedtestOperator.Params(listOf(InternetSpeedtestOperator.TestServer(server.url)), token, 1_500, 1_000, 2)
        val download = operator.download(params).timeout(10, TimeUnit.SECONDS).blockingLast()
        assertTrue("download ${download.bitsPerSecond}", download.bitsPerSecond > 0)
        val upload = operator.upload(params).timeout(10, TimeUnit.SECONDS).blockingLast()
        assertTrue("upload ${upload.bitsPerSecond}", upload.bitsPerSecond > 0)

        val env = UbntSpeedtestDirectoryClient.ReportEnv("Android", "15", 4, "robolectric", "robolectric", "WiFiman", "test")
        val report = UbntSpeedtestDirectoryClient.ReportInternetParams(
            "android", server.url!!, ping.latencyMillis.toInt(), download.bitsPerSecond / 8, upload.bitsPerSecond / 8, env
        )
        assertEquals("1", directory.reportInternetSpeedtestResult(token, report).blockingGet().id)
        assertTrue(stand.reports.single().contains(server.url!!))
    }
}
