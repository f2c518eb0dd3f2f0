/*
 * Implements the local server client on top of the Retrofit base class and sends ping, download
 * and upload requests through a LocalSpeedtestApi proxy created from the base class's retrofit
 * instance.
 */
package com.alvavia.usurvey.model.speedtest.lan

import com.alvavia.usurvey.model.speedtest.common.httpclient.BaseRetrofitHttpSpeedtestClient
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

class LocalSpeedtestServerClientImpl(
        override val params: LocalSpeedtestServerClient.Params
) : BaseRetrofitHttpSpeedtestClient(params), LocalSpeedtestServerClient {

    override val useRetrofitAsyncCallAdapterFactory: Boolean = false

    /**
     * The proxy is created on the first request, not when the client is constructed.
     */
    private val testingApi: LocalSpeedtestApi by lazy { retrofit.create(LocalSpeedtestApi::class.java) }

    /**
     * Emits true only for a 2xx status, because that is when Retrofit's Response.isSuccessful is
     * true.
     */
    override fun ping(): Single<Boolean> = testingApi.ping().map { it.isSuccessful }

    /**
     * Asks the server for a body of params.downloadFileSizeBytes bytes.
     */
    override fun downloadRequest(): Observable<Response<ResponseBody>> = testingApi
            .speedTestDownload(fileSizeBytes = params.downloadFileSizeBytes)

    /**
     * The body is sent as a multipart part named "speed" with file name "upload". Building the
     * part inside Single.create turns a failure into an error signal rather than an exception
     * thrown from this method, and the upload request is made only after the part exists.
     */
    override fun speedTestUpload(requestBody: RequestBody): Completable {
        return Single
                .create<MultipartBody.Part> { emitter ->
                    try {
                        emitter.onSuccess(MultipartBody.Part.createFormData("speed", "upload", requestBody))
                    } catch (e: Throwable) {
                        emitter.onError(e)
                    }
                }
                .flatMapCompletable { testingApi.speedTestUpload(bodyPart = it) }
    }

}
