/*
 * Wraps a Retrofit client for the controller's HTTP API and exposes device info, LAN neighbours
 * and speedtest submission as RxJava streams. The Retrofit service is built once per instance. Its
 * base URL comes from the "usurvey.unifi.url" system property if that is set, and from the host
 * and port otherwise. Every call subscribes on the IO scheduler, so the caller's thread never runs
 * the request. Factory creates instances from Params.
 */
package com.alvavia.usurvey.model.unifi

import com.alvavia.common.ssl.UnsecuredSSLFactory
import com.alvavia.usurvey.model.unifi.model.ApiUnifiDeviceInfo
import com.alvavia.usurvey.model.unifi.model.ApiUnifiLanNeighbour
import com.alvavia.usurvey.model.unifi.model.ApiUnifiSpeedtestFeedbackReport
import com.alvavia.usurvey.model.unifi.model.ApiUnifiSpeedtestReport

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class UnifiControllerApiImpl(
    private val apiIP: String,
    private val apiPort: Int
) : UnifiControllerApi {

    /**
     * Created during construction, so the base URL is fixed for this instance, and later changes
     * to the system property affect only new instances.
     */
    private val api = newRetrofit().create(ApiUnifiControllerDesc::class.java)

    private fun newRetrofit(): Retrofit {
        val client = OkHttpClient.Builder()
            .also(UnsecuredSSLFactory::applyTo)
            .build()

        return Retrofit.Builder()
            .baseUrl(serverUrl ?: "https://$apiIP:$apiPort")
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    override val deviceInfo: Single<ApiUnifiDeviceInfo> get() {
        // Each access returns a new Single, and no request is sent until it is subscribed.
        return api.getDeviceInfo()
            .subscribeOn(Schedulers.io())
    }

    override val neighbours: Single<List<ApiUnifiLanNeighbour>> get() {
        return api.getLanNeighbours()
            .subscribeOn(Schedulers.io())
    }

    override fun submitFeedback(resultId: String, feedback: ApiUnifiSpeedtestFeedbackReport): Completable {
        return api.submitSpeedtestFeedback(resultId, feedback)
            .subscribeOn(Schedulers.io())
    }

    override fun submitSpeedtestResult(result: ApiUnifiSpeedtestReport): Single<String> {
        return api.submitSpeedtestResult(result)
            .map { it.resultId }
            .subscribeOn(Schedulers.io())
    }

    companion object {
        /** The setting "usurvey.unifi.url" (a system property) points the controller API at another server. */
        val serverUrl: String? get() = System.getProperty("usurvey.unifi.url")
    }

    class Factory : UnifiControllerApi.Factory {
        override fun new(params: UnifiControllerApi.Params): UnifiControllerApi {
            return UnifiControllerApiImpl(params.host, params.port)
        }
    }

}
