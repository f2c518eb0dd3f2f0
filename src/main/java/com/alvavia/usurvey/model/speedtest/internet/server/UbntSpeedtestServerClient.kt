/*
 * Sets out how a client for one speed test server is configured and built. Params carries the base
 * URL, certificate and timeout settings plus an optional token. ping yields pong and version
 * together with latencyMillis, and Factory creates a client from Params.
 */
package com.alvavia.usurvey.model.speedtest.internet.server

import com.alvavia.usurvey.model.speedtest.common.httpclient.HttpSpeedtestNetworkClient
import com.alvavia.usurvey.model.speedtest.common.httpclient.HttpSpeedtestServerClient
import io.reactivex.Single

interface UbntSpeedtestServerClient: HttpSpeedtestServerClient {

    companion object {
        /**
         * The connection, read and write timeouts all default to 15; the unit is set by the code
         * that reads them.
         */
        private const val TIMEOUT_CONNECTION = 15L
        private const val TIMEOUT_READ = 15L
        private const val TIMEOUT_WRITE = 15L
    }

    /**
     * trustAllCerts is off unless set, and token may be null.
     */
    data class Params(
            override val baseUrl: String,
            override val trustAllCerts: Boolean = false,
            override val timeoutConnection: Long = TIMEOUT_CONNECTION,
            override val timeoutRead: Long = TIMEOUT_READ,
            override val timeoutWrite: Long = TIMEOUT_WRITE,
            val token: String?
    ) : HttpSpeedtestNetworkClient.Params

    data class PingResponse(
            val pong: Boolean,
            val version: String,
            val latencyMillis: Long
    )

    fun ping(): Single<PingResponse>

    interface Factory {
        fun new(params: Params): UbntSpeedtestServerClient
    }

}
