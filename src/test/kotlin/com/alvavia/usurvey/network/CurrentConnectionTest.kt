/*
 * Checks that the connection manager builds its connection value from what the active network
 * reports. The test gives the shadowed ConnectivityManager a Wi-Fi transport and link properties
 * for the lo interface with one DNS server and one route. It then subscribes to the manager's
 * state and sends connectivity broadcasts until a value arrives. The asserted prefix and gateway
 * match that single route: /8 and next hop 127.0.0.1.
 */
package com.alvavia.usurvey.network

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import org.kodein.di.direct
import org.kodein.di.instance
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class CurrentConnectionTest {

    @Test
    fun readsTypeAddressGatewayAndDnsOfTheActiveNetwork() {
        val app = RuntimeEnvironment.getApplication() as WifimanApplication
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The `!!` throws a NullPointerException if Robolectric reports no active network, so the
        // test fails before any shadow setup.
        val network = connectivityManager.activeNetwork!!
        shadowOf(connectivityManager).setNetworkCapabilities(network,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(connectivityManager).setLinkProperties(network, LinkProperties().apply {
            interfaceName = "lo"
            addDnsServer(InetAddress.getByName("127.0.0.53"))
            addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), InetAddress.getByName("127.0.0.1")))
        })

        val observer = app.godKodein.direct.instance<NetworkConnectionManager>().state.test()
        // the manager reads the network on each connectivity broadcast, once its receiver is registered
        for (attempt in 1..50) {
            if (observer.valueCount() > 0) break
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        // If no value arrived within the 50 rounds, first() throws NoSuchElementException.
        // Disposing afterwards ends the subscription to the state stream.
        val connection = observer.values().first()
        observer.dispose()

        assertEquals(NetworkConnection.State.CONNECTED, connection.state)
        assertEquals(NetworkConnection.Type.WIFI, connection.type)
        assertEquals("127.0.0.1", connection.ipv4Address?.ip?.hostAddress)
        assertEquals(8, connection.ipv4Address?.netmaskPrefix?.toInt())
        assertEquals("127.0.0.1", connection.ipv4Address?.gateway?.hostAddress)
        assertEquals(listOf("127.0.0.53"), connection.dns.map { it.hostAddress })
    }
}
