/*
 * Reports start as enabled only while the connection state is CONNECTED; any other state gives
 * false.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.network.connection.NetworkConnection
import io.reactivex.functions.Function

internal object StartEnabledMapper :
    Function<NetworkConnection, Boolean> {
    override fun apply(it: NetworkConnection): Boolean =
        it.state == NetworkConnection.State.CONNECTED
}
