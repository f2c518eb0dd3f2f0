/*
 * Runs the system ping executable as a child process and turns each line of its output into a
 * Response by regex matching. A watchdog wraps the stream and emits a Timeout error whenever no
 * item arrives within the request timeout plus one interval. The child process and its streams are
 * released on completion, on error and on disposal. pingInfinite reuses the same pipeline and
 * resubscribes after each completion.
 */
package com.alvavia.usurvey.model.network.ping.pinger

import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.utility.destroyCompat
import com.alvavia.usurvey.utility.endWith
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

class PingerImpl : Pinger {

    /**
     * Each of these getters compiles a new Regex on every access. Group 1 captures only the whole
     * milliseconds, so "time=12.7 ms" yields 12.
     */
    private val latencyRegex: Regex
        get() = Regex("time=(\\d+)(\\.\\d+)* ms")

    private val timeoutRegex: Regex
        get() = Regex("Request timeout for icmp_seq")

    private val unknownHostRegex: Regex
        get() = Regex("unknown host")

    private val networkUnreachableRegex: Regex
        get() = Regex("Network is unreachable")

    private val destinationHostUnreachableRegex: Regex
        get() = Regex("Destination Host Unreachable")

    /**
     * The US locale keeps the decimal separator as a dot for the command line: 0.5 formats as
     * "0.5", 1.0 as "1" and 0.12345 as "0.123".
     */
    private val intervalFormat = NumberFormat.getInstance(Locale.US).apply {
        minimumFractionDigits = 0
        maximumFractionDigits = 3
    }

    private fun pingInternal(request: Pinger.Request, count: Int?, intervalSecond: Double): Observable<Pinger.Response> {
        return Observable
            .create<Pinger.Response> { emitter ->

                var process: Process? = null
                var bufferedReader: BufferedReader? = null

                // Registered as the cancellable and also called from finally, so the process and
                // its streams are released whether the loop ends, fails or the subscriber
                // disposes.
                fun cancelProcess() {
                    try {
                        process?.let { it.destroyCompat() }
                    } catch (t: Throwable) {
                        Timber.w(t, Logging.withTreadPrefix("Pinger process cancelling error "))
                    } finally {
                        process?.let {
                            it.outputStream?.close()
                            it.errorStream?.close()
                            it.inputStream?.close()
                        }
                        bufferedReader?.close()
                    }
                }

                emitter.setCancellable(::cancelProcess)

                val command = pingCommand(request.host, count, intervalSecond)

                try {
                    // Merging stderr into stdout lets failure messages such as "unknown host" be
                    // matched by the same read loop.
                    process = ProcessBuilder()
                        .command(*command)
                        .redirectErrorStream(true)
                        .start()

                    val reader = BufferedReader(InputStreamReader(checkNotNull(process).inputStream))
                        .apply { bufferedReader = this }
                    // readLine returns null once the process output ends, which finishes the loop.
                    var outputLine: String? = reader.readLine()

                    var sendCount = 0

                    while (outputLine != null) {
                        // A line is tested for a latency first, then for each failure pattern in
                        // turn. Lines that match none, such as headers or statistics, emit nothing
                        // and are not counted.
                        latencyRegex.find(outputLine)
                            ?.also {
                                sendCount++
                                emitter.onNext(
                                    Pinger.Response.Success(
                                        host = request.host,
                                        millis = checkNotNull(it.groups[1]?.value?.toIntOrNull())
                                    )
                                )

                            } ?: run {
                            when {
                                timeoutRegex.find(outputLine) != null -> Pinger.Error.Timeout()
                                unknownHostRegex.find(outputLine) != null -> Pinger.Error.UnknownHost()
                                networkUnreachableRegex.find(outputLine) != null -> Pinger.Error.NetworkUnreachable()
                                destinationHostUnreachableRegex.find(outputLine) != null -> Pinger.Error.DestinationHostUnreachable()
                                else -> null
                            }?.also {
                                sendCount++
                                emitter.onNext(Pinger.Response.Error(request.host, it))
                            }
                        }

                        outputLine = reader.readLine()
                    }

                    // For example, if the output held only an unrecognized message, a single
                    // EmptyOutput error is emitted before completing.
                    if (sendCount == 0) {
                        emitter.onNext(
                            Pinger.Response.Error(
                                host = request.host,
                                error = Pinger.Error.Internal.EmptyOutput()
                            )
                        )
                    }

                    emitter.onComplete()
                } catch (e: Exception) {
                    Timber.v(Logging.withTreadPrefix("Ping ${request.host} error - probably stream closed"))
                    // Once disposed there is no subscriber, so the exception is only logged.
                    if (!emitter.isDisposed) emitter.onError(e)
                } finally {
                    cancelProcess()
                }
            }
            .endWith(Pinger.Response.Success(host = COMPLETED_TOKEN, millis = 0))
            .startWith(Pinger.Response.Success(host = "", millis = 0))
            // every item arms a timer; if no next item arrives in time, a timeout error is emitted
            .switchMap { item ->
                if (item.host != COMPLETED_TOKEN) {
                    // switchMap drops the previous timer whenever a new item arrives. With
                    // timeoutMs 5000 and a 1.0 s interval, 6000 ms of silence emits one Timeout
                    // error. After that, no new timer is armed until the next item.
                    Observable.timer(request.timeoutMs + (intervalSecond * 1000).toLong(), TimeUnit.MILLISECONDS)
                        .map<Pinger.Response> { Pinger.Response.Error(host = request.host, error = Pinger.Error.Timeout()) }
                        .startWith(item)
                } else {
                    // The completion sentinel from endWith arms no timer and never reaches
                    // subscribers. The blank item from startWith only arms the first timer and is
                    // dropped by skip(1).
                    Observable.empty<Pinger.Response>()
                }
            }
            .skip(1)
            .unsubscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.newThread())
    }

    override fun ping(request: Pinger.Request, count: Int, intervalSecond: Double): Observable<Pinger.Response> {
        return pingInternal(request, count, intervalSecond)
    }

    override fun pingInfinite(request: Pinger.Request, intervalSecond: Double): Observable<Pinger.Response> {
        // A null count omits -c, so ping runs until it stops or is disposed. repeatWhen
        // resubscribes only after normal completion, not after an error, after waiting 1000 ms for
        // a 1.0 s interval.
        return pingInternal(request = request, count = null, intervalSecond = intervalSecond)
            .repeatWhen { it.delay((intervalSecond * 1000).toLong(), TimeUnit.MILLISECONDS) }
    }

    private fun isIpv6Address(address: String): Boolean {
        // Any colon selects ping6.
        return address.contains(":")
    }

    private fun pingCommand(host: String, count: Int?, intervalSecond: Double): Array<String> {
        val executable = (System.getProperty("usurvey.ping.dir") ?: "/system/bin") + if (!isIpv6Address(host)) "/ping" else "/ping6"
        return if (count != null) {
            arrayOf(executable, "-c $count", "-i ${intervalFormat.format(intervalSecond)}", host)
        } else {
            arrayOf(executable, "-i ${intervalFormat.format(intervalSecond)}", host)
        }
    }

    companion object {
        /**
         * This is the host of the sentinel appended by endWith, which switchMap checks for so it
         * stops arming timers.
         */
        private const val COMPLETED_TOKEN = "completed"
    }
}
