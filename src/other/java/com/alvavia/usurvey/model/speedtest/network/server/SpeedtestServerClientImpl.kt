/*
 * Runs download and upload throughput tests against a speedtest server through a Retrofit API, and
 * pings it. Each test returns an endless stream of byte counts: download emits the bytes of each
 * chunk read from a large streamed response, and upload turns the running totals from its request
 * body into per-step differences. Both streams re-issue the request after each completed round, so
 * callers end a test by disposing. Upload sizes each round from the speed measured so far, held in
 * local variables that its closures share across rounds.
 */
package com.alvavia.usurvey.model.speedtest.network.server

import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.network.SpeedtestNetworkClient
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okio.Buffer
import okio.ForwardingSource
import okio.Okio
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.Executors

class SpeedtestServerClientImpl(params: SpeedtestNetworkClient.Params) : SpeedtestNetworkClient(params), SpeedtestServerClient {

    /**
     * Created once from the inherited retrofit instance and reused by every ping and test.
     */
    val testingApi: SpeedtestServerApi = retrofit.create(SpeedtestServerApi::class.java)

    override val serverAddress: String
        get() = params.baseUrl

    override val useRetrofitAsyncCallAdapterFactory: Boolean get() = false

    /**
     * Runs the ping request on the io scheduler.
     */
    override fun ping(): Single<SpeedTestPingResponse> = testingApi.ping()
            .subscribeOn(Schedulers.io())

    override fun speedTest(type: SpeedtestType): Observable<Long> =
            when (type) {
                SpeedtestType.DOWNLOAD -> newDownloadSpeedTestProcessorObservable()
                SpeedtestType.UPLOAD -> newUploadSpeedTestProcessorObservable()
            }

    private fun newDownloadSpeedTestProcessorObservable(): Observable<Long> {
        // Each download test gets its own single-thread executor; the scheduler object also serves
        // as the lock shared by the copy loop and the cancel action.
        val threadScheduler = Schedulers.from(Executors.newSingleThreadExecutor())

        // After each round completes, repeat resubscribes and requests another DOWNLOAD_FILE_SIZE
        // bytes on the same thread; an error ends the stream instead.
        return testingApi.speedTestDownload(DOWNLOAD_FILE_SIZE)
                .switchMap { response ->
                    Observable.create<Long> { emitter ->
                        if (response.isSuccessful) {
                            val body = checkNotNull(response.body())
                            // Wraps the body so every read reports how many bytes it just pulled,
                            // making emissions per-chunk counts rather than totals.
                            val source = object : ForwardingSource(body.source()) {
                                @Throws(IOException::class)
                                override fun read(sink: Buffer, byteCount: Long): Long {
                                    // A zero or negative request returns 0 without touching the
                                    // underlying source or emitting.
                                    return if (byteCount <= 0) {
                                        0
                                    } else super.read(sink, byteCount)
                                            .also { emitter.onNext(it) }
                                }
                            }
                            // Discards all bytes, so the download's pace depends only on reading
                            // the response.
                            val nullSink = object : OutputStream() {
                                override fun write(b: Int) {
                                    // ignore data (sink), need only track download speed
                                }
                            }
                            val bufferedNullSink = Okio.buffer(Okio.sink(nullSink))

                            emitter.setCancellable {
                                // The body is closed outside the lock, which interrupts a running
                                // copy so it releases the lock. The sink is closed under the same
                                // lock as the copy loop below, so it cannot interleave with the
                                // write-and-close sequence.
                                Timber.v("DOWNLOAD speedtest - cancelling")
                                try {
                                    body.close()
                                } catch (ignored: Exception) {
                                }

                                synchronized(threadScheduler) {
                                    try {
                                        bufferedNullSink.close()
                                    } catch (ignored: Exception) {
                                    }

                                }
                            }

                            try {
                                synchronized(threadScheduler) {
                                    // Drains the source until it is exhausted, which drives the
                                    // read override above; this blocks the executor thread.
                                    bufferedNullSink.writeAll(source)
                                    body.close()
                                    bufferedNullSink.close()
                                }

                                emitter.onComplete()
                            } catch (e: Exception) {
                                // A cancel closes the body mid-copy, so writeAll throws; since the
                                // emitter is then disposed, that error is dropped.
                                if (!emitter.isDisposed) emitter.onError(e)
                            }
                        } else {
                            // A non-success status ends the stream with HttpException, which also
                            // stops the repeat.
                            emitter.onError(HttpException(response))
                        }
                    }
                }
                .doOnSubscribe { Timber.v("DOWNLOAD speedtest - subscribed") }
                .subscribeOn(threadScheduler)
                .unsubscribeOn(Schedulers.computation())
                .repeat()
    }

    private fun newUploadSpeedTestProcessorObservable(): Observable<Long> {
        // Captured by the closures below, so these values carry over from one repeated round to
        // the next.
        var startTimestamp: Long = 0
        var totalDuration: Long = 0
        var totalBps: Long = 0
        var uploadBytesTotalLast: Long = 0

        /**
         * speedtest message size eval:
         * - start size is 100K, total duration count starts with 0
         * - as test progress count of totalDuration > 0, we use total real speed as message size
         * - minimal size count ~ 50K, max ~ 10M
         */
        val getMessageSize: () -> Long = {
            val size = if (totalDuration > 0) (totalBps.toDouble() / (totalDuration.toDouble() / 1000.0) * 1.15).toLong() else 0L
            Math.min(UPLOAD_MAX_SAMPLE_SIZE, Math.max(UPLOAD_MIN_SAMPLE_SIZE, if (size <= 0) UPLOAD_START_SAMPLE_SIZE else size))
        }

        // The progress total restarts at zero for each new body, so the last total is reset first;
        // Single.create computes the size at subscription, so each round reads the updated totals.
        // Example: totalBps 2,000,000 over totalDuration 4000 ms gives 500,000 per second, times
        // 1.15 is 575,000; in the first round duration is 0, so 100,000 is used.
        return Completable.create { emitter -> uploadBytesTotalLast = 0; emitter.onComplete() }
                .andThen(Single.create<Long> { emitter -> emitter.onSuccess(getMessageSize()) })
                .flatMapObservable { messageSize ->

                    val requestBody = SpeedTestUploadRequestBody(messageSize)
                    val requestPart = MultipartBody.Part.createFormData("speed", "upload", requestBody)

                    // Taken when the round is set up, just before the upload request is
                    // subscribed.
                    startTimestamp = System.currentTimeMillis()

                    // The server reply is reduced to completion only, so the merged stream emits
                    // only progress values and completes once both sources complete.
                    Observable.merge(
                            requestBody.uploadBytesSubject,
                            testingApi.speedTestUpload(requestPart)
                                    // we don't process server response on upload test, just ignore it
                                    .map { it.size }
                                    .ignoreElements()
                                    .toObservable())
                            .map { uploadBytesTotal ->
                                // bubbled up values are uploadBytesTotal sums (progress), transform to diff
                                val bytesDiff = uploadBytesTotal - uploadBytesTotalLast
                                // Totals 16,384 then 40,960 yield differences of 16,384 and
                                // 24,576.
                                uploadBytesTotalLast = uploadBytesTotal
                                totalBps += bytesDiff
                                bytesDiff
                            }.doFinally {
                                val testDuration = System.currentTimeMillis() - startTimestamp
                                // doFinally also runs on error or disposal, so partial rounds
                                // still add their duration.
                                totalDuration += testDuration
                            }
                }
                .repeat()
                .subscribeOn(Schedulers.newThread())
    }

    companion object {
        /**
         * Sizes are byte counts; the upload size is clamped between 50,000 and 10,000,000.
         */
        private const val DOWNLOAD_FILE_SIZE = 250_000_000L
        private const val UPLOAD_MAX_SAMPLE_SIZE = 10_000_000L
        private const val UPLOAD_START_SAMPLE_SIZE = 100_000L
        private const val UPLOAD_MIN_SAMPLE_SIZE = 50_000L
    }
}
