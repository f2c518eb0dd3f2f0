/*
 * Talks to a speed-test server through the Retrofit setup of the base class, with an OkHttp
 * interceptor adding the token header to every call. Download asks the server for a fixed-size
 * payload. Upload wraps the body as a multipart part before sending it. Ping turns a successful
 * response into a PingResponse, taking latency from OkHttp's send and receive timestamps, and runs
 * on the io scheduler.
 */
package com.alvavia.usurvey.model.speedtest.internet.server

import com.alvavia.usurvey.model.speedtest.common.httpclient.BaseRetrofitHttpSpeedtestClient
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class UbntSpeedtestServerClientImpl(params: UbntSpeedtestServerClient.Params) :
    BaseRetrofitHttpSpeedtestClient(params), UbntSpeedtestServerClient {
    /**
     * Every request made through this OkHttp client passes through the interceptor, so the token
     * only has to be added in one place.
     */
    override val httpClientCustomization: (OkHttpClient.Builder) -> Unit = { builder ->
        builder.addInterceptor(AuthorizeRequestsInterceptor(params.token))
    }

    override val useRetrofitAsyncCallAdapterFactory = false

    /**
     * Lazy, so the API proxy is created from retrofit on first use rather than while the object is
     * being built.
     */
    private val testingApi by lazy { retrofit.create(UbntSpeedtestServerApi::class.java) }

    override fun downloadRequest(): Observable<Response<ResponseBody>> {
        return testingApi.speedTestDownload(DOWNLOAD_FILE_SIZE)
    }

    @Suppress("SuspiciousCallableReferenceInLambda")
    override fun speedTestUpload(requestBody: RequestBody): Completable = Single
        .create<MultipartBody.Part> {
            try {
                // Building the part can throw, so the error is passed to the Single and the
                // returned Completable fails instead of throwing during subscribe.
                it.onSuccess(MultipartBody.Part.createFormData("speed", "upload", requestBody))
            } catch (e: Throwable) {
                it.onError(e)
            }
        }
        .flatMapCompletable(testingApi::speedTestUpload)

    override fun ping(): Single<UbntSpeedtestServerClient.PingResponse> {
        return testingApi.ping()
            .map { response ->
                @Suppress("NON_EXHAUSTIVE_WHEN")
                when (response.isSuccessful) {
                    true -> {
                        val body = response.body()
                        UbntSpeedtestServerClient.PingResponse(
                            pong = body?.pong ?: false,
                            version = body?.version.orEmpty(),
                            latencyMillis = response.raw().let { it.receivedResponseAtMillis - it.sentRequestAtMillis }
                        )
                    }
                    else -> throw HttpException(response)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    private class AuthorizeRequestsInterceptor(val token: String?) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
                .newBuilder()
                .apply { token?.let { addHeader("x-test-token", it) } }
                .build()

            return chain.proceed(request)
        }
    }

    companion object {
        /**
         * 250 × 1000 × 1000 = 250,000,000 bytes.
         */
        private const val DOWNLOAD_FILE_SIZE = 250 * 1000L * 1000L //  bytes
    }
}
