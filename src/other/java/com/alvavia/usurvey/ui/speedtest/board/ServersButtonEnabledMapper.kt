/*
 * Enables the servers button only while the connection state is CONNECTED; every other state
 * disables it.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.network.connection.NetworkConnection
import io.reactivex.functions.Function

internal object ServersButtonEnabledMapper : Function<NetworkConnection, Boolean> {
    override fun apply(it: NetworkConnection): Boolean = it.state == NetworkConnection.State.CONNECTED
}
