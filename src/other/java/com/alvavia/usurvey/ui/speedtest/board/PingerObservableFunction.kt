/*
 * Maps a public IP result to a stream of ping statuses for a fixed host. The ping manager is
 * resolved from the active Kodein container at call time, and its emissions go through
 * PingResultMapper.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.network.ping.IPingManager
import com.alvavia.usurvey.model.network.ping.PingManagerParams
import com.alvavia.usurvey.model.network.ping.PingManagerStatus
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.kodein.di.instance

internal class PingerObservableFunction(private val host: String) :
    Function<DataResult<String>, Observable<DataResult<PingManagerStatus>>> {

    // Pinging starts only once an IP is known; otherwise an empty result is emitted
    override fun apply(ipResult: DataResult<String>): Observable<DataResult<PingManagerStatus>> =
        if (!ipResult.data.isNullOrBlank()) {
            val pWrapper = GodKodeinHolder.activeKodein()
            // Fixed probe settings. The destination is the host given to the constructor, not the
            // IP in the incoming result.
            val pingManagerParams = PingManagerParams(
                dst = host, ttl = 5.0, numStreamMessages = 3, packets = 3, hops = 3, timeoutMillis = 3000
            )
            val pingManager: IPingManager by pWrapper.instance(arg = pingManagerParams)
            pingManager.ping().map(PingResultMapper)

        } else {
            // Both data and error are null, so downstream sees neither a status nor a failure.
            Observable.just(DataResult<PingManagerStatus>(null, null))
        }
}
