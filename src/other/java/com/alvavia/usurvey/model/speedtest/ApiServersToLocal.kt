/*
 * Converts a list of directory API server records into local server entities, as an RxJava mapping
 * step, keeping list order and size.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import com.alvavia.usurvey.model.speedtest.network.directory.ApiSpeedtestServer
import com.alvavia.usurvey.model.speedtest.network.toLocalServer
import io.reactivex.functions.Function

internal object ApiServersToLocal : Function<List<ApiSpeedtestServer>, List<SpeedtestServer>> {

    /**
     * An empty input list yields an empty list.
     */
    override fun apply(it: List<ApiSpeedtestServer>): List<SpeedtestServer> =
        it.map { apiServer -> apiServer.toLocalServer() }

}
