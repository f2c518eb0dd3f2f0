/*
 * Implements the legacy controller API by building one Retrofit client per instance and forwarding
 * every call with the stored site and IP. Each returned source subscribes on the io scheduler, so
 * the network work runs off the subscribing thread. The speedtest result call reduces the response
 * to its id, which callers pass back to submitFeedback. The Factory always fixes the site to
 * "default" and takes the IP from Params.
 */
package com.alvavia.usurvey.model.unifi.legacy

import com.alvavia.common.ssl.UnsecuredSSLFactory
import com.alvavia.usurvey.model.unifi.UnifiControllerApiImpl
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

class LegacyUnifiControllerApiImpl(private val site: String, private val ip: String) : LegacyUnifiControllerApi {

    companion object {
        private const val UNIFI_API_URL = "https://unifi"
    }

    /**
     * The client is built once, when this object is constructed. The base URL is read at that
     * moment, so a later change to UnifiControllerApiImpl.serverUrl reaches only instances created
     * afterwards.
     */
    private val api: LegacyApiUnifiControllerDesc = newRetrofit().create(LegacyApiUnifiControllerDesc::class.java)

    private fun newRetrofit(): Retrofit {
        val retrofitBuilder = OkHttpClient.Builder()

        // the controller on the local network usually presents a self-signed certificate
        UnsecuredSSLFactory.applyTo(retrofitBuilder)

        return Retrofit.Builder()
                .baseUrl(UnifiControllerApiImpl.serverUrl ?: UNIFI_API_URL)
                .client(retrofitBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    /**
     * This is a getter, so each read returns a new cold Single, and no request is sent until it is
     * subscribed.
     */
    override val deviceInfo: Single<ApiUnifiDeviceInfo> get() = api.getDeviceInfo(site, ip)
            .subscribeOn(Schedulers.io())

    override val neighbours: Single<List<ApiUnifiLanNeighbour>> get() = api.getLanNeighbours(site, ip)
            .subscribeOn(Schedulers.io())

    override fun submitFeedback(resultId: String, feedback: ApiUnifiSpeedtestFeedbackReport): Completable {
        return api.submitSpeedtestFeedback(site, ip, resultId, feedback)
                .subscribeOn(Schedulers.io())
    }

    override fun submitSpeedtestResult(result: ApiUnifiSpeedtestReport): Single<String> = api.submitSpeedtestResult(site, ip, result)
            .map { it.resultId }
            .subscribeOn(Schedulers.io())

    class Factory() : LegacyUnifiControllerApi.Factory {
        override fun new(params: LegacyUnifiControllerApi.Params): LegacyUnifiControllerApi {
            return LegacyUnifiControllerApiImpl("default", params.myIP)
        }
    }

}
