/*
 * Resolves localhost through the DnsResolver bound in the application's DI container and expects a
 * Success result carrying 127.0.0.1.
 */
package com.alvavia.usurvey.network

import com.alvavia.usurvey.model.network.dns.DnsResolver
import com.alvavia.usurvey.WifimanApplication
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DnsLookupTest {

    @Test
    fun resolvesLocalhostToLoopback() {
        // blockingGet waits for the single result. Any result other than Success makes the cast on
        // the next line throw ClassCastException.
        val result = (RuntimeEnvironment.getApplication() as WifimanApplication).godKodein.direct.instance<DnsResolver>().resolve("localhost", 6000).blockingGet()

        assertEquals("127.0.0.1", (result as DnsResolver.Result.Success).inetAddress.hostAddress)
    }
}
