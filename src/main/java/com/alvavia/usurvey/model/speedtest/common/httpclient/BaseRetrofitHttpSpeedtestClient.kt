/*
 * Measures HTTP download and upload throughput as RxJava streams of byte counts, built on Retrofit
 * responses. Download drains each response body through a forwarding source that emits every
 * read's byte count into a discarding sink, on a dedicated single-thread scheduler, and then
 * requests again. Upload sends request bodies whose size follows the measured throughput, turning
 * running sent-byte totals into per-emission deltas, and repeats. Subclasses supply the actual
 * download request and upload call.
 */
package com.alvavia.usurvey.model.speedtest.common.httpclient

import com.alvavia.usurvey.logging.Logging
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.blackholeSink
import okio.buffer
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

abstract class BaseRetrofitHttpSpeedtestClient(
    params: HttpSpeedtestNetworkClient.Params
) : BaseRetrofitHttpSpeedtestNetworkClient(
    params
), HttpSpeedtestServerClient {

    companion object {
        /**
         * Sizes are in bytes; the start size is used while no throughput has been measured, and
         * min and max bound every computed size.
         */
        private val UPLOAD_START_SAMPLE_SIZE = 100_000L
        private val UPLOAD_MIN_SAMPLE_SIZE = 50_000L
        private val UPLOAD_MAX_SAMPLE_SIZE = 10_000_000L
    }

    abstract fun downloadRequest(): Observable<Response<ResponseBody>>

    abstract fun speedTestUpload(requestBody: RequestBody): Completable

    protected override val useRetrofitAsyncCallAdapterFactory: Boolean
        get() = false

    override fun download(): Observable<Long> {
        return newDownloadSpeedTestProcessorObservable()
    }

    /**
     * Downloads
     */
    private fun newDownloadSpeedTestProcessorObservable(): Observable<Long> {
        // Each call to download gets its own single-thread executor, and this scheduler object
        // also serves as the lock shared by the transfer block and the cancel action.
        val scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

        // Once a body has been fully read the inner observable completes and repeat resubscribes,
        // which issues a fresh downloadRequest; any error ends the whole stream instead.
        return downloadRequest()
            .switchMap { response ->
                Observable.create(ObservableOnSubscribe<Long> { emitter ->

                    if (response.isSuccessful) {
                        val responseBody = response.body() ?: throw IllegalStateException("Required value was null.")

                        val source = object : ForwardingSource(responseBody.source()) {

                            var bytesRead: Long = 0

                            @Throws(IOException::class)
                            override fun read(sink: Buffer, byteCount: Long): Long {
                                bytesRead = 0

                                // Only positive byte counts reach the wrapped body, and each read
                                // result is emitted as it comes back.
                                if (byteCount > 0) {
                                    bytesRead = super.read(sink, byteCount)
                                    emitter.onNext(bytesRead)
                                }

                                return bytesRead
                            }
                        }

                        // writeAll pulls the whole source through this sink, so data is read and
                        // thrown away while counting happens in the source.
                        val sink = blackholeSink().buffer()

                        emitter.setCancellable {
                            // The body is closed outside the lock, so a running writeAll fails at
                            // once and leaves the transfer block; the sink is then closed under the
                            // same lock, so it cannot interleave with the block's own closes.
                            Timber.v(Logging.withTreadPrefix("DOWNLOAD speedtest - cancelling"))
                            try {
                                responseBody.close()
                            } catch (ignore: Exception) {
                            }

                            synchronized(scheduler) {
                                try {
                                    sink.close()
                                } catch (ignore: Exception) {
                                }

                            }
                        }

                        try {
                            // Closing by the cancellable above makes writeAll fail with an IOException
                            synchronized(scheduler) {
                                sink.writeAll(source)
                                responseBody.close()
                                sink.close()
                            }

                            emitter.onComplete()
                        } catch (e: Exception) {
                            // After disposal, the IOException caused by the cancel-time close is
                            // swallowed instead of being delivered.
                            if (!emitter.isDisposed) emitter.onError(e)
                        }

                    } else {
                        // A non-successful status ends the stream with HttpException, so repeat
                        // does not continue.
                        emitter.onError(HttpException(response))
                    }

                })
            }
            .doOnSubscribe { t -> Timber.v(Logging.withTreadPrefix("DOWNLOAD speedtest - subscribed")) }
            .subscribeOn(scheduler)
            .unsubscribeOn(Schedulers.computation())
            .repeat()
    }

    override fun upload(): Observable<Long> {
        return newUploadSpeedTestProcessorObservable()
    }

    /**
     * Uploads
     */
    private fun newUploadSpeedTestProcessorObservable(): Observable<Long> {
        // These counters live across all repetitions of one upload observable and are captured by
        // the lambdas below.
        var cumulativeTransferTime = 0L
        var cumulativeBytesAck = 0L
        var startTime = 0L
        var bytesSentLast = 0L

        // Next sample size follows the measured throughput, clamped to the allowed range
        val computeMessageSize = {
            val result: Long

            if (cumulativeTransferTime > 0) {
                // This is bytes per second times 1.15. For example, 1,000,000 bytes over 2000 ms
                // gives 500,000 × 1.15 = 575,000. A first pass yields 100,000, and a 20,000,000
                // result is clamped to 10,000,000.
                result = ((cumulativeBytesAck / (cumulativeTransferTime / 1000.0)) * 1.15).toLong()
            } else {
                result = 0
            }
            min(UPLOAD_MAX_SAMPLE_SIZE, max(UPLOAD_MIN_SAMPLE_SIZE, if (result <= 0) UPLOAD_START_SAMPLE_SIZE else result))
        }

        // Resetting before each sample means the first total from the new body is diffed against
        // zero.
        return Completable.create { emitter ->
            bytesSentLast = 0

            emitter.onComplete()
        }
            .andThen(Single.create<Long> { emitter ->
                emitter.onSuccess(computeMessageSize())
            }).flatMapObservable { sampleSize ->

                val requestBody = SpeedTestUploadRequestBody(sampleSize)
                // Elapsed time is measured from body creation until the merged stream terminates.
                startTime = System.currentTimeMillis()

                // The upload Completable contributes no items, only its completion or error, so
                // every emitted value comes from the body's progress subject.
                Observable.merge(
                    requestBody.uploadBytesSubject,
                    speedTestUpload(requestBody).toObservable()
                )
                    .map { bytesSentTotal ->
                        val bytesSentDiff = bytesSentTotal - bytesSentLast
                        bytesSentLast = bytesSentTotal
                        bytesSentDiff
                    }
                    .doFinally {
                        val elapsedTime = System.currentTimeMillis() - startTime
                        // doFinally runs on completion, error and dispose, so the full sample size
                        // is counted even if the transfer ended early.
                        cumulativeBytesAck += sampleSize
                        cumulativeTransferTime += elapsedTime
                    }
            }
            .repeat()
            .subscribeOn(Schedulers.newThread())
    }

}
