/*
 * Shared settings for speedtest HTTP clients. The companion constants are default timeouts in
 * seconds, matching the TimeUnit.SECONDS the base client applies.
 */
package com.alvavia.usurvey.model.speedtest.common.httpclient

interface HttpSpeedtestNetworkClient {

    interface Params {
        val baseUrl: String
        val trustAllCerts: Boolean
        val timeoutConnection: Long
        val timeoutRead: Long
        val timeoutWrite: Long
    }

    companion object {
        const val TIMEOUT_CONNECTION = 5L
        const val TIMEOUT_READ = 10L
        const val TIMEOUT_WRITE = 10L
    }
}
