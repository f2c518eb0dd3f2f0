// In the dashboard's package: its button rules are package-private mappers.
package com.alvavia.usurvey.ui.speedtest.dashboard

import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.AutoServerSelectionState
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState
import com.alvavia.usurvey.ui.view.button.WMButton
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start and server buttons of the speed-test section follow the server state and the connection. */
class SpeedtestButtonRulesTest {

    /**
     * A Wi-Fi connection in which only the state varies; it has no interface, addresses or DNS
     * servers.
     */
    private fun connection(state: NetworkConnection.State) =
        NetworkConnection(state, NetworkConnection.Type.WIFI, null, null, emptyMap(), emptyList())

    private val connected = connection(NetworkConnection.State.CONNECTED)
    /**
     * An ISP server is a ready state: with a connection, both buttons are enabled.
     */
    private val ready = TestServerState.ISP(InternetSpeedtest.Server.ISP("isp", "http://127.0.0.1"))
    private val processing = TestServerState.Auto.Processing(AutoServerSelectionState.SERVERS_FETCH)
    private val error = TestServerState.Auto.Error(AutoServerSelectionState.SERVERS_FETCH, RuntimeException())

    /**
     * Both mappers take the pair (server state, connection); the result is cast to WMButton.State.
     */
    private fun start(state: TestServerState, connection: NetworkConnection = connected) =
        StartButtonStateMapper.INSTANCE.apply(Pair(state, connection)) as WMButton.State
    private fun servers(state: TestServerState, connection: NetworkConnection = connected) =
        ServerSelectionButtonStateMapper.INSTANCE.apply(Pair(state, connection)) as WMButton.State

    /**
     * Only Available.Loaded carries enabled; any other state throws ClassCastException, so each
     * use also asserts that the state is Loaded.
     */
    private val WMButton.State.enabled get() = (this as WMButton.State.Available.Loaded).enabled

    @Test
    fun buttonsFollowServerStateAndConnection() {
        assertTrue(start(ready).enabled && servers(ready).enabled)
        // CONNECTING disables the start button, and DISCONNECTED disables the server button.
        assertTrue(!start(ready, connection(NetworkConnection.State.CONNECTING)).enabled)
        assertTrue(!servers(ready, connection(NetworkConnection.State.DISCONNECTED)).enabled)

        // While servers load the start button hides; after an error it stays disabled and the
        // server button tells of the error.
        assertEquals(WMButton.State.Unavailable, start(processing))
        assertTrue(servers(processing).enabled)
        assertTrue(!start(error).enabled)
        assertTrue(servers(error) is WMButton.State.Available.Error)
    }

    @Test
    fun anErrorOutlastsTheNextLoadingButNotTheNextResult() {
        // scan without a seed emits the first item as it is, then each reduction: error; error
        // then processing gives error; error then ready gives ready; ready then processing gives
        // processing.
        val folded = Flowable.just<TestServerState>(error, processing, ready, processing)
            .scan(ServerStateReducer.INSTANCE).toList().blockingGet()
        assertEquals(listOf(error, error, ready, processing), folded)
    }
}
