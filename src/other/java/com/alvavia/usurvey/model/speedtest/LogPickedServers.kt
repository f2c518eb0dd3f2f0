/*
 * Logs the picked servers at verbose level: a header line, then one line per server with its list
 * index; an empty list logs only the header.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object LogPickedServers : Consumer<List<SpeedtestServer>> {
    override fun accept(t: List<SpeedtestServer>) {
        Timber.v("Speedtest servers picked")
        t.forEachIndexed { idx, svr ->
            Timber.v("$idx : $svr")
        }
    }
}
