/*
 * Wraps each ping status in a DataResult with only data set, the same result type the gateway
 * latency stream emits.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.network.ping.PingManagerStatus

import io.reactivex.functions.Function

private object PingStatusMapper : Function<PingManagerStatus, DataResult<PingManagerStatus>> {
    override fun apply(it: PingManagerStatus): DataResult<PingManagerStatus> {
        return DataResult(
            data = it
        )
    }
}
