package com.alvavia.usurvey.network

import com.alvavia.stubs.publicip.PublicIpLookupServer
import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.publicip.PublicIP
import com.alvavia.usurvey.model.publicip.PublicIPServiceImpl
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PublicIpTest {

    /**
     * JUnit creates a new instance per test, so each test starts its own server, and stop() shuts
     * it down after the test.
     */
    private val server = PublicIpLookupServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun fetchesPublicIpAndIspOnceConnected() {
        System.setProperty("usurvey.publicip.url", server.url)
        val connected = object : NetworkConnectionManager {
            override val state = Flowable.just(NetworkConnection(NetworkConnection.State.CONNECTED,
                NetworkConnection.Type.WIFI, "lo", null, emptyMap(), emptyList()))
            override val internet = Flowable.just<InternetAvailability>(InternetAvailability.Available.Fine)
        }

        // States other than Available are filtered out. The generic cast is unchecked, so only the
        // field reads below check the payload type.
        val status = PublicIPServiceImpl(connected).status
            .filter { it is ApiDataState.Available }
            .timeout(10, TimeUnit.SECONDS)
            .blockingFirst() as ApiDataState.Available<PublicIP.Status>

        assertEquals("127.0.0.1", status.data.publicIP)
        assertEquals("Loopback", status.data.ispName)
    }
}
