/*
 * Builds, once and on first use, the Retrofit instance that subclasses use for speedtest HTTP
 * calls. The OkHttp client takes its timeouts (in seconds) from params and has no response cache.
 * It is then handed to the subclass hook, which runs last and can override any of those settings.
 * Retrofit gets a normalized base URL, Gson conversion and an RxJava2 call adapter whose mode the
 * subclass chooses.
 */
package com.alvavia.usurvey.model.speedtest.common.httpclient

import android.annotation.SuppressLint
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRetrofitHttpSpeedtestNetworkClient(protected open val params: HttpSpeedtestNetworkClient.Params) {

    // region members

    protected open val httpClientCustomization: (OkHttpClient.Builder) -> Unit = {}

    /**
     * Lazy, so params and the overridden members are read on first access and not during
     * base-class construction, when open subclass properties are not yet initialized.
     */
    protected val retrofit: Retrofit by lazy { newRetrofit() }

    /**
     * When true, calls run asynchronously on OkHttp's own dispatcher. When false, they execute
     * synchronously on whichever scheduler subscribes.
     */
    protected abstract val useRetrofitAsyncCallAdapterFactory: Boolean

    private val trustAllHostVerifier: HostnameVerifier
        get() = HostnameVerifier { _, _ -> true }

    // endregion


    // region initialization

    private fun newRetrofit(): Retrofit {
        // use OkHttp client
        val httpClientBuilder = OkHttpClient.Builder()

        httpClientBuilder.connectTimeout(params.timeoutConnection, TimeUnit.SECONDS)
        httpClientBuilder.readTimeout(params.timeoutRead, TimeUnit.SECONDS)
        httpClientBuilder.writeTimeout(params.timeoutWrite, TimeUnit.SECONDS)

        // With no cache, responses are never served from or stored to disk, so every transfer goes
        // to the server.
        httpClientBuilder.cache(null)

        // if flag enabled, trust all sertificates and hostnames
        if (params.trustAllCerts) {
            httpClientBuilder.hostnameVerifier(trustAllHostVerifier)

            val trustManager = NaiveTrustManager()

            val sslContext = SSLContext.getInstance("SSL").apply {
                init(null, arrayOf<TrustManager>(trustManager), java.security.SecureRandom())
            }
            val sslSocketFactory = sslContext.socketFactory
            httpClientBuilder.sslSocketFactory(sslSocketFactory, trustManager)
        }

        // tweaking
        httpClientCustomization.invoke(httpClientBuilder)


        // build OkHttp client
        val httpClient = httpClientBuilder.build()

        // set base url
        val baseUrl = if (params.baseUrl.endsWith("/")) {
            params.baseUrl
        } else {
            "${params.baseUrl}/"
        }

        // builds retrofit
        val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())

        if (useRetrofitAsyncCallAdapterFactory) {
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        } else {
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }

        // return builded retrofit client
        return retrofitBuilder.build()

    }

    // endregion

    @SuppressLint("CustomX509TrustManager")
    private class NaiveTrustManager : X509TrustManager {
        override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) {
        }

        override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }
}
