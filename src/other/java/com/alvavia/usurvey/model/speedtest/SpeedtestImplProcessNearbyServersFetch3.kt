/*
 * Throws NoSpeedtestServersAvailableException when the server list is empty, so the RxJava stream
 * fails instead of continuing.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import io.reactivex.functions.Consumer

object SpeedtestImplProcessNearbyServersFetch3 : Consumer<List<SpeedtestServer>> {
    override fun accept(it: List<SpeedtestServer>?) {
        // A null list fails here through the !! operator.
        if (it!!.isEmpty()) {
            throw NoSpeedtestServersAvailableException()
        }
    }
}
