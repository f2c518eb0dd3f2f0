/*
 * Defines the controller client contract in three layers. A Factory builds a client for a host and
 * port, and the client offers one-shot reads and submissions. A Manager publishes streams of the
 * current client and of its device info and neighbour data. The port falls back to 8900 when
 * Params is given only a host.
 */
package com.alvavia.usurvey.model.unifi

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.model.unifi.model.ApiUnifiDeviceInfo
import com.alvavia.usurvey.model.unifi.model.ApiUnifiLanNeighbour
import com.alvavia.usurvey.model.unifi.model.ApiUnifiSpeedtestFeedbackReport
import com.alvavia.usurvey.model.unifi.model.ApiUnifiSpeedtestReport

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface UnifiControllerApi {

    data class Params(
            val host: String, val port: Int = DEFAULT_API_PORT
    )

    interface Factory {
        fun new(params: Params): UnifiControllerApi
    }

    interface Manager {
        /**
         * RxJava streams cannot carry null, so the value is wrapped in NullableValue to let this
         * stream signal that no client is available.
         */
        val api: Flowable<NullableValue<UnifiControllerApi>>
        val deviceInfo: Flowable<ApiDataState<ApiUnifiDeviceInfo>>
        val neighbours: Flowable<ApiDataState<List<ApiUnifiLanNeighbour>>>
    }

    val deviceInfo: Single<ApiUnifiDeviceInfo>
    val neighbours: Single<List<ApiUnifiLanNeighbour>>

    /**
     * Returns a String for the stored report, not the raw result object.
     */
    fun submitSpeedtestResult(result: ApiUnifiSpeedtestReport): Single<String>
    fun submitFeedback(resultId: String, feedback: ApiUnifiSpeedtestFeedbackReport): Completable

    companion object {
        /**
         * This is private, so callers get this port only by leaving port out of Params.
         */
        private const val DEFAULT_API_PORT = 8900
    }

}
