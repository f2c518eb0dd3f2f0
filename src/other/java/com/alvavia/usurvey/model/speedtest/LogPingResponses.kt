/*
 * Logs only how many ping responses arrived, not the servers themselves, at verbose level.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object LogPingResponses : Consumer<List<SpeedtestServer>> {
    override fun accept(t: List<SpeedtestServer>) {
        Timber.v("Received ${t.size} ping responses")
    }
}
