/*
 * Wraps a server's toString text in square brackets to give its display string.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer

internal object ServerFormatter : Function1<SpeedtestServer, String> {

    override fun invoke(server: SpeedtestServer) =
        "[${server}]"

}
