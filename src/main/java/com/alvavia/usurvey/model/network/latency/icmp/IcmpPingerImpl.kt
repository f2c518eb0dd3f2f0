/*
 * Runs the system ping binary as a child process and turns each line of its merged output into a
 * stream of typed results. ping builds the argument list with pingCommand, starts the process on a
 * new thread and matches every output line against the regexes below, emitting latencies or
 * failure kinds. The local cancelProcess tears down the process, its streams and the reader, both
 * on disposal and after reading ends. Errors and timeouts become a single Failed item, and
 * infinite requests are resubscribed after one interval.
 */
package com.alvavia.usurvey.model.network.latency.icmp

import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.utility.destroyCompat

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import timber.log.Timber

class IcmpPingerImpl : IcmpPinger {

    /**
     * US locale keeps the decimal point as '.', so seconds format as 200 ms → "0.2", 1500 ms →
     * "1.5" and 1 ms → "0.001".
     */
    private val intervalFormat = NumberFormat.getInstance(Locale.US).apply {
        minimumFractionDigits = 0
        maximumFractionDigits = 3
    }

    /**
     * Group 1 holds the whole milliseconds and any fraction falls into group 2, which is ignored,
     * so "time=12.7 ms" yields 12.
     */
    private val latencyRegex = "time=(\\d+)(\\.\\d+)* ms".toRegex()
    private val timeoutRegex = "Request timeout for icmp_seq".toRegex()
    private val unknownHostRegex = "unknown host".toRegex()
    private val networkUnreachableRegex = "Network is unreachable".toRegex()
    private val destinationHostUnreachableRegex = "Destination Host Unreachable".toRegex()
    /**
     * Matches the line ping prints when the requested interval is below what the OS allows.
     */
    private val intervalTooLow = "ping: cannot flood; minimal interval, allowed for user, is (\\d+)ms".toRegex()


    override fun ping(request: IcmpPinger.Request): Flowable<IcmpPinger.Result> {
        return Flowable.create<IcmpPinger.Result>({ emitter ->
            var process: Process? = null
            var reader: BufferedReader? = null

            // Runs both from the cancellable and from finally, so it can execute twice for one
            // subscription.
            fun cancelProcess() {
                try {
                    process?.let { it.destroyCompat() }
                } catch (e: Throwable) {
                    Timber.w(e, Logging.withTreadPrefix("Pinger process cancelling error "))
                }

                process?.apply {
                    outputStream?.close()
                    errorStream?.close()
                    inputStream?.close()
                }

                reader?.close()
            }

            // The lambda reads the local vars when it runs, so it tears down whatever process and
            // reader exist at the moment of disposal.
            emitter.setCancellable { cancelProcess() }

            val command = pingCommand(request)
            try {
                // Merging stderr into stdout lets error lines such as "unknown host" reach the
                // same read loop.
                process = ProcessBuilder().command(*command).redirectErrorStream(true).start()
                reader = BufferedReader(InputStreamReader(checkNotNull(process).inputStream))

                var lastLine: String? = null
                var currentLine: String? = reader.readLine()

                var anyHit = 0
                // The first regex that matches a line decides its result; lines matching none,
                // such as headers or statistics, emit nothing but are kept as lastLine.
                while (currentLine != null) {
                    when {
                        latencyRegex.find(currentLine) != null -> {
                            anyHit++
                            val latency = checkNotNull(latencyRegex.find(currentLine)!!.groups[1]?.value?.toIntOrNull())
                            emitter.onNext(IcmpPinger.Result.Success(millis = latency))
                        }
                        timeoutRegex.find(currentLine) != null -> {
                            anyHit++
                            emitter.onNext(IcmpPinger.Result.Failed(error = IcmpPinger.Error.Timeout()))
                        }
                        unknownHostRegex.find(currentLine) != null -> {
                            anyHit++
                            emitter.onNext(IcmpPinger.Result.Failed(error = IcmpPinger.Error.UnknownHost()))
                        }
                        networkUnreachableRegex.find(currentLine) != null -> {
                            anyHit++
                            emitter.onNext(IcmpPinger.Result.Failed(error = IcmpPinger.Error.NetworkUnreachable()))
                        }
                        destinationHostUnreachableRegex.find(currentLine) != null -> {
                            anyHit++
                            emitter.onNext(IcmpPinger.Result.Failed(error = IcmpPinger.Error.DestinationHostUnreachable()))
                        }
                        intervalTooLow.find(currentLine) != null -> {
                            anyHit++
                            emitter.onNext(IcmpPinger.Result.Failed(error = IcmpPinger.Error.IntervalOSRestriction()))
                        }
                    }
                    lastLine = currentLine
                    currentLine = reader.readLine()
                }

                // Output with no recognised line ends as EmptyOutput carrying the final line; the
                // following onComplete is dropped by the emitter after the error.
                if (anyHit == 0) {
                    emitter.onError(IcmpPinger.Error.Internal.EmptyOutput(lastLine))
                }
                emitter.onComplete()
            } catch (e: Exception) {
                Timber.v(Logging.withTreadPrefix("Ping ${request.host} error - probably stream closed"))
                // After disposal the read failure is only logged, since nobody is subscribed to
                // receive it.
                if (!emitter.isCancelled) emitter.onError(e)
            } finally {
                cancelProcess()
            }

        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .timeout(request.intervalMillis + 10000, TimeUnit.MILLISECONDS)
                .onErrorResumeNext { error: Throwable ->
                    val e = error as? IcmpPinger.Error ?: IcmpPinger.Error.UnknownError(error)
                    Timber.e(e, Logging.withTreadPrefix("Pinger error"))
                    // Any error, including the TimeoutException raised when nothing arrives within
                    // intervalMillis + 10000 ms, becomes one Failed item plus normal completion,
                    // so repeatWhen still restarts infinite requests.
                    Flowable.just(IcmpPinger.Result.Failed(error = e))
                }
                // infinite requests restart ping after one interval, bounded ones finish
                .repeatWhen { o ->
                    o.takeWhile { request is IcmpPinger.Request.Infinite }.flatMap {
                        // For Infinite, each completion waits intervalMillis, e.g. 1000 ms, and
                        // then resubscribes, which starts a fresh ping process.
                        when (request) {
                            is IcmpPinger.Request.Infinite -> Flowable.timer(request.intervalMillis, TimeUnit.MILLISECONDS)
                            is IcmpPinger.Request.Bounded -> Flowable.empty()
                        }
                    }
                }.unsubscribeOn(Schedulers.io())
    }

    /**
     * Any colon counts as IPv6 and selects ping6.
     */
    private fun String.isIpv6Address() = this.contains(":")

    private fun pingCommand(request: IcmpPinger.Request) =
            ((System.getProperty("usurvey.ping.dir") ?: "/system/bin") + if (request.host.isIpv6Address()) "/ping6" else "/ping").let { pingCommand ->
                when (request) {
                    is IcmpPinger.Request.Bounded -> arrayOf(pingCommand, "-c ${request.count}", "-i ${intervalFormat.format(request.intervalMillis / 1_000.0)}", "-Q 248", request.host)
                    is IcmpPinger.Request.Infinite -> arrayOf(pingCommand, "-i ${intervalFormat.format(request.intervalMillis / 1_000.0)}", "-Q 248", request.host)
                }
            }
}
