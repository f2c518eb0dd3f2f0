/*
 * Resolves the UispController from a DI container that extends the application's and overrides
 * only the connection manager. It then talks to a local UISP controller server. The test reads the
 * ISP info the server was given and submits one speed report. Finally it checks that the server
 * received exactly that report, with the speedtest type and the ISP's name.
 */
package com.alvavia.usurvey.network

import com.alvavia.stubs.uisp.UispControllerServer
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnection.InterfaceAddress
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.uisp.UispController
import io.reactivex.Flowable
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.singleton
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UispControllerTest {

    private val server = UispControllerServer.start(UispControllerServer.Isp("Loopback Net", "+1 555 0100",
        "help@isp.example", "isp.example", "127.0.0.1:8080"))

    @After
    fun stop() = server.stop()

    @Test
    fun signsInToTheGatewaysControllerForIspContactsAndReports() {
        System.setProperty("usurvey.uisp.url", server.url)
        val loopback = InetAddress.getByName("127.0.0.1")
        val connected = object : NetworkConnectionManager {
            override val state = Flowable.just(NetworkConnection(NetworkConnection.State.CONNECTED,
                NetworkConnection.Type.WIFI, "lo", null,
                mapOf(InterfaceAddress.Type.IPv4 to InterfaceAddress(loopback, 8, loopback)), emptyList()))
            override val internet = Flowable.just<InternetAvailability>(InternetAvailability.Available.Fine)
        }
        val app = RuntimeEnvironment.getApplication() as WifimanApplication
        val controller = DI {
            extend(app.godKodein, allowOverride = true, copy = Copy.All)
            // A plain DI block does not allow silent overrides, unlike in NetworkTopologyTest, so
            // this binding must be marked overrides = true.
            bind<NetworkConnectionManager>(overrides = true) with singleton { connected }
        }.direct.instance<UispController>()

        // the screens keep the ISP info subscribed while a report is sent
        val shown = controller.ispInfo.replay(1).autoConnect()
        val isp = shown.filter { it is ApiDataState.Available }
            .timeout(15, TimeUnit.SECONDS).blockingFirst() as ApiDataState.Available
        assertEquals("Loopback Net", isp.data.name)
        assertEquals("+1 555 0100", isp.data.contactPhone)
        assertEquals("https://isp.example/", isp.data.websiteUrl)

        // This timed blockingAwait returns false on timeout instead of throwing. If the report
        // never arrives, the size check on the next line is what fails.
        controller.submitSpeedReport(UispController.SpeedReport(SpeedtestType.INTERNET, "Loopback Net", "127.0.0.1",
            "local", null, null, 1_000_000L, 500_000L)).blockingAwait(10, TimeUnit.SECONDS)
        assertEquals(1, server.reports.size)
        // Reports are read as JSON objects. The type is expected as the enum constant's name and
        // the ISP name as the one read from the ISP info above.
        assertEquals("INTERNET", server.reports[0].get("type").asString)
        assertEquals(isp.data.name, server.reports[0].get("ispName").asString)
    }
}
