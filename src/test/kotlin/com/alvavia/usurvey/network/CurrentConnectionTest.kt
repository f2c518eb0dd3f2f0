package com.alvavia.usurvey.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import org.robolectric.RuntimeEnvironment
import com.alvavia.usurvey.model.android.services.AndroidSystemIntentReceiverFactory
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManagerImpl
import io.reactivex.Flowable
import java.net.InetAddress
import java.util.concurrent.TimeUnit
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
        val connectivityManager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork!!
        shadowOf(connectivityManager).setNetworkCapabilities(network,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(connectivityManager).setLinkProperties(network, LinkProperties().apply {
            interfaceName = "lo"
            addDnsServer(InetAddress.getByName("127.0.0.53"))
            addRoute(RouteInfo(IpPrefix("127.0.0.0/8"), InetAddress.getByName("127.0.0.1")))
        })
        val broadcasts = object : AndroidSystemIntentReceiverFactory {
            override fun intentReceiver(filter: IntentFilter): Flowable<Intent> = Flowable.just(Intent(filter.getAction(0)))
        }

        val connection = NetworkConnectionManagerImpl(connectivityManager, broadcasts).state
            .timeout(10, TimeUnit.SECONDS).blockingFirst()

        assertEquals(NetworkConnection.State.CONNECTED, connection.state)
        assertEquals(NetworkConnection.Type.WIFI, connection.type)
        assertEquals("127.0.0.1", connection.ipv4Address?.ip?.hostAddress)
        assertEquals(8, connection.ipv4Address?.netmaskPrefix?.toInt())
        assertEquals("127.0.0.1", connection.ipv4Address?.gateway?.hostAddress)
        assertEquals(listOf("127.0.0.53"), connection.dns.map { it.hostAddress })
    }
}
