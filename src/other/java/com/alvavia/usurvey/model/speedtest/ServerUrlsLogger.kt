/*
 * Logs at verbose level the URL of each offered server, comma-separated in list order; an empty
 * list logs the message with no URLs.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ServerUrlsLogger : Consumer<List<SpeedtestServer>> {

    override fun accept(list: List<SpeedtestServer>) =
        Timber.v("Directory server offered these servers : ${list.map { it.url }.joinToString(", ")}")

}
