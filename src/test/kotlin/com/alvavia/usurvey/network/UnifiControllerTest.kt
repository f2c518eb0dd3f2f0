package com.alvavia.usurvey.network

import com.alvavia.stubs.unifi.UnifiControllerServer
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnection.InterfaceAddress
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.unifi.UnifiControllerApi
import io.reactivex.Flowable
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class UnifiControllerTest {

    /**
     * The order of this list is the order the topology assertion expects: the wirelessly linked AP
     * first, then the Gateway. The AP's three clients are not asserted.
     */
    private val server = UnifiControllerServer.start(listOf(
        UnifiControllerServer.Device("127.0.0.2", "Hallway AP", wirelessUplink = true, clients = 3),
        UnifiControllerServer.Device("127.0.0.1", "Gateway", wirelessUplink = false)
    ))

    @After
    fun stop() = server.stop()

    @Test
    fun readsTopologyAndNeighboursFromTheGatewaysController() {
        System.setProperty("usurvey.unifi.url", server.url)
        val loopback = InetAddress.getByName("127.0.0.1")
        val connected = object : NetworkConnectionManager {
            override val state = Flowable.just(NetworkConnection(NetworkConnection.State.CONNECTED,
                NetworkConnection.Type.WIFI, "lo", null,
                mapOf(InterfaceAddress.Type.IPv4 to InterfaceAddress(loopback, 8, loopback)), emptyList()))
            override val internet = Flowable.just<InternetAvailability>(InternetAvailability.Available.Fine)
        }
        val app = RuntimeEnvironment.getApplication() as WifimanApplication
        val manager = DI {
            extend(app.godKodein, allowOverride = true, copy = Copy.All)
            // overrides = true is needed because this DI block does not allow silent overrides.
            bind<NetworkConnectionManager>(overrides = true) with singleton { connected }
        }.direct.instance<UnifiControllerApi.Manager>()

        // Each stream is reduced to its first Available state within 10 seconds, and non-Available
        // states are skipped.
        val info = manager.deviceInfo.filter { it is ApiDataState.Available }
            .timeout(10, TimeUnit.SECONDS).blockingFirst() as ApiDataState.Available
        assertEquals(listOf("Hallway AP", "Gateway"), info.data.topology?.map { it.name })
        // Only the first device's uplink is checked, which matches the AP listed first on the
        // server.
        assertEquals(true, info.data.topology?.first()?.hasWirelessUplinkConnection)

        val neighbours = manager.neighbours.filter { it is ApiDataState.Available }
            .timeout(10, TimeUnit.SECONDS).blockingFirst() as ApiDataState.Available
        // any() allows other neighbour entries besides the AP. The AP must be matched by both its
        // IP and its name.
        assertTrue(neighbours.data.any { it.ip == "127.0.0.2" && it.name == "Hallway AP" })
    }
}
