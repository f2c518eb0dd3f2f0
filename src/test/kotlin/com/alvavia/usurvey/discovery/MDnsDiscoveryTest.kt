package com.alvavia.usurvey.discovery

import android.content.Context
import android.net.wifi.WifiManager
import com.alvavia.usurvey.model.discovery.mdns.MDns
import com.alvavia.usurvey.model.discovery.mdns.modelDiscoveryMDnsModule
import io.reactivex.observers.BaseTestConsumer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import javax.jmdns.JmDNS
import javax.jmdns.ServiceInfo

/** A printer announced over mDNS on 127.0.0.1 is found with its service, this device being on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class MDnsDiscoveryTest {

    @Suppress("DEPRECATION")
    @Test
    fun findsAnnouncedService() {
        val loopback = InetAddress.getByName("127.0.0.1")
        val app = RuntimeEnvironment.getApplication()
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wifi.connectionInfo
        shadowOf(info).setInetAddress(loopback)
        // The edited info is stored back on the shadow WifiManager so that later reads of
        // connectionInfo return the loopback address.
        shadowOf(wifi).setConnectionInfo(info)

        val printer = JmDNS.create(loopback, "printer")
        try {
            printer.registerService(ServiceInfo.create("_ipp._tcp.local.", "Lab printer", 8631, "queue"))
            val di = DI {
                bind<Context>() with instance(app)
                import(modelDiscoveryMDnsModule)
            }
            // Drops emissions in which no device has a service yet.
            val results = di.direct.instance<MDns>().scan()
                .filter { devices -> devices.any { it.servicesMap.isNotEmpty() } }
                .test()
            results.awaitCount(1, BaseTestConsumer.TestWaitStrategy.SLEEP_100MS, 30_000)
            results.dispose()

            val device = results.values().first().single()
            assertEquals("127.0.0.1", device.ipAddressString)
            val service = device.servicesMap.getValue("_ipp._tcp.local.")
            assertEquals("Lab printer", service.name)
            assertEquals(8631, service.port)
        } finally {
            // Closing in finally stops the announcer even when an assertion fails.
            printer.close()
        }
    }
}
