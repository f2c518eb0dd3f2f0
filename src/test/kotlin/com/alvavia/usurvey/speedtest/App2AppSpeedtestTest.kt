package com.alvavia.usurvey.speedtest

import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtestOperator
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtestOperatorImpl
import com.alvavia.usurvey.model.speedtest.a2a.discovery.App2AppSpeedtestDiscovery
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer.State
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServerImpl
import com.alvavia.usurvey.model.speedtest.a2a.worker.DefaultTcpSpeedtestWorkerFactory
import com.alvavia.usurvey.network.InternetAvailability
import io.reactivex.Completable
import io.reactivex.Flowable
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** Two instances on this machine: one runs the app-to-app server, the other measures against it. */
@RunWith(RobolectricTestRunner::class)
class App2AppSpeedtestTest {

    private val loopback = InetAddress.getByName("127.0.0.1")

    private val connection = object : NetworkConnectionManager {
        override val state: Flowable<NetworkConnection> = Flowable.just(
            NetworkConnection(
                NetworkConnection.State.CONNECTED, NetworkConnection.Type.WIFI, "lo", null,
                mapOf(NetworkConnection.InterfaceAddress.Type.IPv4 to NetworkConnection.InterfaceAddress(loopback, 8)),
                emptyList()
            )
        ).concatWith(Flowable.never())
        override val internet: Flowable<InternetAvailability> = Flowable.never()
    }

    private val discovery = object : App2AppSpeedtestDiscovery {
        override fun discover(): Flowable<List<App2AppSpeedtestDiscovery.Endpoint>> = Flowable.never()
        override fun broadcast(address: InetAddress, port: Int): Completable = Completable.never()
    }

    @Test
    fun downloadAndUploadAgainstAnotherInstance() {
        val server = App2AppSpeedtestServerImpl(discovery, connection, DefaultTcpSpeedtestWorkerFactory())
        val states = server.subscribe().replay().autoConnect(1) { }
        val idle = states.ofType(State.Enabled.Idle::class.java).blockingFirst()

        val operator = App2AppSpeedtestOperatorImpl(DefaultTcpSpeedtestWorkerFactory())
        val params = App2AppSpeedtestOperator.Params(idle.address.hostAddress!!, idle.port, 1_500, 1_000, 2)

        val download = operator.download(params).timeout(10, TimeUnit.SECONDS).blockingLast()
        assertTrue("download ${download.bitsPerSecond}", download.bitsPerSecond > 0)
        val upload = operator.upload(params).timeout(10, TimeUnit.SECONDS).blockingLast()
        assertTrue("upload ${upload.bitsPerSecond}", upload.bitsPerSecond > 0)

        // the server saw both directions, each with the type the client asked for
        val running = states.ofType(State.Enabled.Running::class.java)
        running.filter { it.download.bitsPerSecond > 0 }.timeout(5, TimeUnit.SECONDS).blockingFirst()
        running.filter { it.upload.bitsPerSecond > 0 }.timeout(5, TimeUnit.SECONDS).blockingFirst()
    }
}
