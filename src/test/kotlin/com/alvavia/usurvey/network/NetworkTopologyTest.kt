package com.alvavia.usurvey.network

import com.alvavia.stubs.publicip.PublicIpLookupServer
import com.alvavia.stubs.unifi.UnifiControllerServer
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnection.InterfaceAddress
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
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
class NetworkTopologyTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own pair of servers,
     * started here and stopped in stop().
     */
    private val publicIp = PublicIpLookupServer.start()
    private val controller = UnifiControllerServer.start(listOf(
        UnifiControllerServer.Device("127.0.0.2", "Hallway AP", wirelessUplink = true),
        UnifiControllerServer.Device("127.0.0.1", "Gateway", wirelessUplink = false)
    ))

    @After
    fun stop() {
        publicIp.stop()
        controller.stop()
    }

    @Test
    fun chainRunsFromTheGatewayToThisDeviceUnderThePublicIp() {
        // The server URLs are put into system properties before the operator is created from the
        // DI container below.
        System.setProperty("usurvey.publicip.url", publicIp.url)
        System.setProperty("usurvey.unifi.url", controller.url)
        val loopback = InetAddress.getByName("127.0.0.1")
        // InterfaceAddress takes the address, the prefix length and the gateway, as the assertions
        // in CurrentConnectionTest read them back. Here that is loopback /8 with loopback as
        // gateway.
        val connected = object : NetworkConnectionManager {
            override val state = Flowable.just(NetworkConnection(NetworkConnection.State.CONNECTED,
                NetworkConnection.Type.ETHERNET, "lo", null,
                mapOf(InterfaceAddress.Type.IPv4 to InterfaceAddress(loopback, 8, loopback)), emptyList()))
            override val internet = Flowable.just<InternetAvailability>(InternetAvailability.Available.Fine)
        }
        // nothing found on the LAN, no device statistics yet
        val discovery = object : DiscoveryManager {
            // never() keeps these sources silent without completing, so they add nothing to the
            // topology and end no stream.
            override val allTimeResultsCache = Flowable.never<Map<com.alvavia.usurvey.mac.DeviceId, DiscoveryResult>>()
            override fun discover(subscribeDiscoveryTypes: List<DiscoveryManager.DiscoveryType>) =
                Observable.just(DataResult<List<DiscoveryResult>>(emptyList()))
            override fun ipScan(ip: String, subscribeDiscoveryTypes: List<DiscoveryManager.DiscoveryType>) =
                Observable.never<DataResult<DiscoveryResult>>()
            override fun subnetDiscoveryWhileAppInForeground() = Completable.never()
            override fun observeStatus() = Observable.never<DiscoveryManager.SubnetScanStatus>()
            override fun stopSubnetScan() = Completable.complete()
            override fun restartSubnetScan() = Completable.complete()
        }
        val statistics = object : DeviceStatistics.Manager {
            override val wireless = Flowable.never<DeviceStatistics.Wifi>()
            override val system = Flowable.never<DeviceStatistics.System>()
            override val wifiExperience = Flowable.never<DeviceStatistics.WifiExperience>()
        }
        val app = RuntimeEnvironment.getApplication() as WifimanApplication
        // allowSilentOverride lets the three bindings replace the extended ones without overrides
        // = true. Copy.All copies every extended binding into this container, so the operator's
        // dependencies are built here and receive the replacements.
        val operator = DI(allowSilentOverride = true) {
            extend(app.godKodein, allowOverride = true, copy = Copy.All)
            bind<NetworkConnectionManager>() with singleton { connected }
            bind<DiscoveryManager>() with singleton { discovery }
            bind<DeviceStatistics.Manager>() with singleton { statistics }
        }.direct.instance<NetworkTopology.Operator>()

        // Earlier emissions that still lack the public IP or the gateway's name are skipped. If
        // none qualifies within 15 seconds, blockingFirst throws the timeout error.
        val topology = operator.topology
            .filter { it.publicIP != null && (it.chain.first() as? NetworkTopology.Item.Gateway)?.name != null }
            .timeout(15, TimeUnit.SECONDS).blockingFirst()

        assertEquals("127.0.0.1", topology.publicIP)
        assertEquals(InternetAvailability.Available.Fine, topology.connectionState)
        val gateway = topology.chain.first() as NetworkTopology.Item.Gateway
        assertEquals("Gateway", gateway.name)
        // The gateway is identified by its IP address, the same one the connection reports as its
        // gateway.
        assertEquals(NetworkTopology.ItemIdentity("127.0.0.1"), gateway.identity)
        assertEquals(NetworkTopology.ConnectionType.WIRED, gateway.connection)
        assertTrue(topology.chain.last() is NetworkTopology.Item.Myself)
    }
}
