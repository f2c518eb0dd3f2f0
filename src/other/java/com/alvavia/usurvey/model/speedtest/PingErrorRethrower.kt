/*
 * Throws the ping response's error when one is set; a response whose error is null passes through
 * untouched.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.ping.pinger.PingResponse
import io.reactivex.functions.Consumer

private object PingErrorRethrower : Consumer<PingResponse> {

    override fun accept(pingResult: PingResponse) {
        pingResult.error?.let { throw it }
    }
}
