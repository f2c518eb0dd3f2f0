/*
 * Builds, on first use, a Retrofit instance from Params that subclasses use through the protected
 * retrofit property. newRetrofit assembles an OkHttp client with the Params timeouts, no response
 * cache and an interceptor that adds the token header to each request. It then attaches a Gson
 * converter and an RxJava2 call adapter whose mode each subclass chooses.
 */
package com.alvavia.usurvey.model.speedtest.network

import android.annotation.SuppressLint
import java.io.IOException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class SpeedtestNetworkClient(protected val params: Params) {

    /**
     * Timeouts are in seconds and default to the companion constants; a null token means requests
     * are sent without the token header.
     */
    class Params(
        val baseUrl: String,
        val token: String?,
        val trustAllCerts: Boolean = false,
        val timeoutConnection: Long = TIMEOUT_CONNECTION,
        val timeoutRead: Long = TIMEOUT_READ,
        val timeoutWrite: Long = TIMEOUT_WRITE)

    companion object {
        /**
         * Each timeout is applied with TimeUnit.SECONDS, so 5 means a five-second connect limit.
         */
        const val TIMEOUT_CONNECTION = 5L
        const val TIMEOUT_READ = 10L
        const val TIMEOUT_WRITE = 10L

        const val HEADER_TOKEN = "x-test-token"
    }

    /**
     * Lazy, so newRetrofit runs only on first access, after the subclass constructor has set
     * useRetrofitAsyncCallAdapterFactory; building it during base construction would read that
     * override before it is initialised.
     */
    protected val retrofit: Retrofit by lazy { newRetrofit() }

    protected abstract val useRetrofitAsyncCallAdapterFactory: Boolean

    private val trustAllHostVerifier: HostnameVerifier
        get() = HostnameVerifier { _, _ -> true }

    private fun newRetrofit() = with(Retrofit.Builder()) {
        val client = with(OkHttpClient.Builder()) {
            connectTimeout(params.timeoutConnection, TimeUnit.SECONDS)
            readTimeout(params.timeoutRead, TimeUnit.SECONDS)
            writeTimeout(params.timeoutWrite, TimeUnit.SECONDS)
            // A null cache stores no responses, so each request goes to the server.
            cache(null)
            addInterceptor(AuthorizeRequestsInterceptor(params.token))
            if (params.trustAllCerts) {
                hostnameVerifier(trustAllHostVerifier)
                val trustManager = NaiveTrustManager()
                val sslContext = SSLContext.getInstance("SSL").apply {
                    init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                }

                sslSocketFactory(sslContext.socketFactory, trustManager)
            }
            build()
        }

        // Retrofit requires the base URL to end with a slash
        this.baseUrl(params.baseUrl.let { if (it.endsWith("/")) it else "$it/" })
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())

        // True makes calls run asynchronously on OkHttp's dispatcher; false runs them
        // synchronously on the subscribing thread.
        if (useRetrofitAsyncCallAdapterFactory) addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        else addCallAdapterFactory(RxJava2CallAdapterFactory.create())

        build()
    }

    private class AuthorizeRequestsInterceptor(val token: String?) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // addHeader appends rather than replaces, so a header of the same name already on the
            // request is kept alongside the token.
            val authenticatedRequest = request.newBuilder()
                .apply { token?.let { addHeader(HEADER_TOKEN, token) } }
                .build()

            return chain.proceed(authenticatedRequest)
        }
    }

    private class NaiveTrustManager : X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
        }

        @SuppressLint("TrustAllX509TrustManager")
        override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }
}
