/*
 * Declares the local server client: the shared HTTP speed test client plus a reachability ping,
 * and the Params its implementation is built from, which supply the connection fields required by
 * HttpSpeedtestNetworkClient.Params.
 */
package com.alvavia.usurvey.model.speedtest.lan

import io.reactivex.Single
import com.alvavia.usurvey.model.speedtest.common.httpclient.HttpSpeedtestNetworkClient
import com.alvavia.usurvey.model.speedtest.common.httpclient.HttpSpeedtestServerClient

interface LocalSpeedtestServerClient : HttpSpeedtestServerClient {

    fun ping(): Single<Boolean>

    data class Params(
            override val baseUrl: String,
            override val trustAllCerts: Boolean,
            override val timeoutConnection: Long,
            override val timeoutRead: Long,
            override val timeoutWrite: Long,
            val downloadFileSizeBytes: Long = DEFAULT_DOWNLOAD_FILE_SIZE
    ) : HttpSpeedtestNetworkClient.Params

    companion object {
        private const val DEFAULT_DOWNLOAD_FILE_SIZE: Long = 250000000
    }

}
