/*
 * Measures download or upload throughput over several parallel HTTP connections and reports it as
 * a stream of SpeedTestTestingResult values. speedTest builds one endlessly repeating byte-count
 * stream per connection, merges them, sums the counts into fixed time windows and folds each
 * window into a running result. A BehaviorSubject, created fresh for each call, switches to true
 * at the first positive byte count. That switch both lets results start to accumulate and starts
 * the timer that ends the stream. Download streams count bytes while draining a large response
 * body, and upload streams size each request from the throughput measured by earlier ones.
 */
package com.alvavia.usurvey.model.speedtest.network.testing

import com.alvavia.usurvey.model.speedtest.SpeedTestType
import com.alvavia.usurvey.model.speedtest.network.SpeedTestNetworkClient
import com.alvavia.usurvey.model.speedtest.network.SpeedTestNetworkClientParams
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import okhttp3.MultipartBody
import okio.Buffer
import okio.ForwardingSource
import okio.Okio
import retrofit2.HttpException
import timber.log.Timber
import java.io.OutputStream
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class SpeedTestTestingClient(
    params: SpeedTestNetworkClientParams
) : SpeedTestNetworkClient(params), ISpeedTestTestingClient {

    private val testingApi = retrofit.create(SpeedTestTestingApi::class.java)

    override val serverAddress: String
        get() = params.baseUrl

    override val useRetrofitAsyncCallAdapterFactory: Boolean
        get() = false

    override fun ping(): Observable<SpeedTestPingResponse> {
        // The request runs on the IO scheduler, so subscribing does not block the caller's thread.
        return testingApi.ping().subscribeOn(Schedulers.io())
    }

    override fun speedTest(
        type: SpeedTestType,
        durationSecs: Int,
        resultWindowMillis: Long,
        connectionCount: Int
    ): Observable<SpeedTestTestingResult> {
        // A zero or negative connection count fails here, before any request stream is built.
        check(connectionCount > 0) { IllegalArgumentException("Connection count must be greater than 0") }

        val speedTestConnectionObservables = mutableListOf<Observable<Long>>()

        // Each stream is cold, so it starts its own request only when the merged stream subscribes
        // to it. Each download stream also gets its own single-thread executor.
        repeat(connectionCount) {

            val observable = when (type) {
                SpeedTestType.DOWNLOAD -> newDownloadSpeedTestProcessorObservable()
                SpeedTestType.UPLOAD -> newUploadSpeedTestProcessorObservable()
            }

            speedTestConnectionObservables += observable
        }

        // Starts false and becomes true at the first positive byte count from any connection.
        // combineLatest emits nothing until the first source has emitted, so windows summed before
        // any data arrives are dropped.
        val speedtestStartedSubject = BehaviorSubject.createDefault(false)

        val speedTestObservable =
            Observable.combineLatest(
                speedtestStartedSubject
                    .filter { it }
                    .distinctUntilChanged()
                    .doOnNext {
                        Timber.d("Received some data, starting speedtest")
                    },
                // deliver the merged data of all connections on the IO scheduler
                Observable.merge(speedTestConnectionObservables)
                    .observeOn(Schedulers.io())
                    .doOnNext { byteCount ->
                        if (byteCount > 0) {
                            // Every positive chunk pushes true again; distinctUntilChanged above
                            // and take(1) below reduce this to a single start signal.
                            speedtestStartedSubject.onNext(true)
                        }
                    }
                    .filter { it >= 0 }
                    .buffer(resultWindowMillis, TimeUnit.MILLISECONDS)
                    .map { receivedBytes ->
                        receivedBytes.sum()
                    },
                BiFunction<Boolean, Long, Pair<Boolean, Long>> { allSocketsConnected, dataReceiver ->
                    return@BiFunction Pair(allSocketsConnected, dataReceiver)
                }
            )
                .scan(
                    SpeedTestTestingResult(
                        type = type,
                        running = SpeedTestTestingResult.RunningState.CONNECTING,
                        totalBytes = 0L,
                        resultWindowMillis = resultWindowMillis,
                        resultsWindowsBytes = emptyList()
                    ),
                    { result, (allSocketsConnected, data) ->
                        if (allSocketsConnected) {
                            // Each window sum is added to the total and appended as its own entry.
                            // For example, 500 ms windows of 1,000,000 and 1,200,000 bytes give
                            // totalBytes 2,200,000 and resultsWindowsBytes [1000000, 1200000].
                            result.copy(
                                running = SpeedTestTestingResult.RunningState.RUNNING,
                                totalBytes = result.totalBytes + data,
                                resultsWindowsBytes = result.resultsWindowsBytes + data
                            )
                        } else {
                            result
                        }
                    }
                )
                .startWith(
                    SpeedTestTestingResult(
                        type = type,
                        running = SpeedTestTestingResult.RunningState.CONNECTING,
                        totalBytes = 0L,
                        resultWindowMillis = resultWindowMillis,
                        resultsWindowsBytes = emptyList()
                    )
                )
                .takeUntil(
                    speedtestStartedSubject
                        .filter { it }
                        .take(1)
                        .flatMap {
                            // The duration is counted from the first received byte, not from
                            // subscription. With durationSecs = 10 the stream completes 10 s after
                            // data first arrives. Completing disposes every connection stream,
                            // which closes open download bodies.
                            Observable.timer(
                                durationSecs.toLong(),
                                TimeUnit.SECONDS,
                                Schedulers.newThread()
                            )
                        }
                )
                .onErrorResumeNext(Function<Throwable, Observable<SpeedTestTestingResult>> { error ->
                    if (error is CompositeException) {
                        // Only the first inner exception of a CompositeException is passed on, so
                        // subscribers see a single cause.
                        Observable.error(error.exceptions.first())
                    } else {
                        Observable.error(error)
                    }
                })

        return speedTestObservable
    }

    private fun newDownloadSpeedTestProcessorObservable(): Observable<Long> {
        // The read loop below blocks its thread until the body is drained, so each connection
        // needs a thread of its own.
        val threadExecutor = Executors.newSingleThreadExecutor()
        val threadScheduler = Schedulers.from(threadExecutor)

        return testingApi.speedTestDownload(DOWNLOAD_FILE_SIZE)
            .switchMap { response ->
                Observable.create<Long> { sub ->
                    if (response.isSuccessful) {
                        // Okio's read returns -1 at end of source, and that value is emitted too;
                        // the filter in speedTest drops it.
                        val body = checkNotNull(response.body())

                        // Read the body chunk by chunk and emit the byte count of every chunk read.
                        val forwardingSource = object : ForwardingSource(body.source()) {
                            override fun read(sink: Buffer, byteCount: Long): Long {
                                // A request for zero bytes reads nothing and emits nothing.
                                if (byteCount > 0) {
                                    val result = super.read(sink, byteCount)
                                    sub.onNext(result)
                                    return result
                                }
                                return 0
                            }
                        }

                        // we must read data from ForwardingSource, therefore we made fake output stream that will consume these data
                        val toNowhere = object : OutputStream() {
                            override fun write(b: Int) {
                                // Do nothing
                            }
                        }
                        // writeAll pulls from forwardingSource until it is exhausted, and this
                        // sink discards everything it is given.
                        val sink = Okio.buffer(Okio.sink(toNowhere))

                        // Close the body when the subscription is disposed; the sink is left to
                        // the copy below, which may still be writing to it on its own thread
                        sub.setCancellable {
                            try {
                                // Closing the body makes the blocked read on the executor thread
                                // fail. That failure lands in tryOnError, which drops it because
                                // the subscription is already disposed.
                                body.close()
                            } catch (e: Exception) {
                                // No-op
                            }
                        }

                        try {
                            sink.writeAll(forwardingSource)
                            body.close()
                            sink.close()
                            // Completion lets repeat() below subscribe again, which sends a new
                            // download request, so the connection keeps transferring until
                            // takeUntil ends the test.
                            sub.onComplete()
                        } catch (e: Exception) {
                            sub.tryOnError(e)
                        }

                    } else {
                        sub.onError(HttpException(response))
                    }
                }
            }
            .subscribeOn(threadScheduler)
            .unsubscribeOn(Schedulers.io())
            .repeat()
    }

    private fun newUploadSpeedTestProcessorObservable(): Observable<Long> {

        // These variables are shared across all repeated requests of one upload connection, so
        // size and throughput estimates carry over from one request to the next.
        var startTimestamp = 0L
        var totalDuration = 0L
        var totalBps = 0L
        var uploadBytesTotalLast = 0L

        val getMessageSize = {
            var size = if (totalDuration > 0) {
                // totalBps holds the sum of uploaded byte deltas and totalDuration is in
                // milliseconds. For example, 3,000,000 bytes over 2,000 ms is 1,500,000 B/s, which
                // gives a next size of 1,725,000 bytes. The first request has no duration yet and
                // uses UPLOAD_START_SAMPLE_SIZE. A 20,000 B/s average gives 23,000 bytes, which is
                // raised to the 50,000-byte minimum.
                val avg = totalBps / (totalDuration / 1000.0)
                val newSampleSize = (avg * 1.15).toLong() // upsize by 15 %
                newSampleSize
            } else {
                0L
            }
            if (size <= 0) {
                size = UPLOAD_START_SAMPLE_SIZE
            }
            min(UPLOAD_MAX_SAMPLE_SIZE, max(UPLOAD_MIN_SAMPLE_SIZE, size))
        }

        return Completable.create {
            // Reset variables when emitting new data
            uploadBytesTotalLast = 0
            it.onComplete()
        }.andThen(
            Single.create<Long> {
                // Single.create defers the size calculation to each subscription, so every repeat
                // uses the totals updated by the requests before it.
                it.onSuccess(getMessageSize())
            }
        ).flatMapObservable { messageSize ->
            val uploadRequestBody = SpeedTestUploadRequestBody(messageSize)
            val multipartBody = MultipartBody.Part.createFormData("speed", "upload", uploadRequestBody)

            startTimestamp = System.currentTimeMillis()

            // The upload response is discarded. It only supplies completion or an error, while
            // byte counts come from the request body's subject.
            return@flatMapObservable Observable.merge(
                uploadRequestBody.uploadBytesSubject,
                testingApi.speedTestUpload(multipartBody)
                    .map { it.size }
                    .ignoreElements()
                    .toObservable()
            )
                .map { uploadedBytesTotal ->
                    val uploadedDelta = uploadedBytesTotal - uploadBytesTotalLast
                    // The subject reports running totals for the current body, so the delta since
                    // the previous report is what gets emitted. This is why the total is reset to
                    // 0 before each new request.
                    uploadBytesTotalLast = uploadedBytesTotal
                    totalBps += uploadedDelta
                    return@map uploadedDelta
                }
                .doFinally {
                    val chunkUploadDuration = System.currentTimeMillis() - startTimestamp
                    // Adds this request's wall time, measured from just before the merged stream
                    // was subscribed, to the duration used to size the next request.
                    totalDuration += chunkUploadDuration
                }
        }
            .repeat()
            .subscribeOn(Schedulers.newThread())
    }

    companion object {
        /**
         * Each download request asks for this many bytes, so a single response usually outlasts a
         * test. Later requests are sent only when a body is fully drained.
         */
        private const val DOWNLOAD_FILE_SIZE = 250_000_000L // [bytes]
        private const val UPLOAD_MIN_SAMPLE_SIZE = 50_000L // [bytes]
        private const val UPLOAD_MAX_SAMPLE_SIZE = 10_000_000L  // [bytes]
        private const val UPLOAD_START_SAMPLE_SIZE = 100_000L // [bytes]
    }
}
