/*
 * Exposes LAN device discovery as a Flowable of devices produced by a BroadcastScanner. The
 * constructor gives the scanner the scan iteration count and two dedicated single-thread
 * schedulers, one for sending and one for receiving. Each read of discoveryObservable starts a new
 * scan stream that resubscribes after errors, with a delay.
 */
package com.alvavia.discovery3.server.lan

import com.alvavia.discovery3.base.model.device.UbntDevice
import com.alvavia.discovery3.base.util.libLogWarning
import com.alvavia.discovery3.server.lan.net.scanner.broadcast.BroadcastScanner
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Device discovery protocol implementation based on sending broadcast requests and handling
 * responses.
 */
class BroadcastDiscoveryServer @JvmOverloads constructor(scanIterations: Int = SCAN_ITERATIONS_INFINITE) : LanDiscoveryServer() {

    private val scanner: BroadcastScanner

    init {
        // Separate single-thread schedulers for the scanner's sender and receiver
        val isolatedSenderScheduler = Schedulers.from(Executors.newSingleThreadExecutor())
        val isolatedReceiverScheduler = Schedulers.from(Executors.newSingleThreadExecutor())

        this.scanner = BroadcastScanner(scanIterations,
                                        isolatedSenderScheduler,
                                        isolatedReceiverScheduler)
    }

    /**
     * A getter, not a stored value, so each read builds a new Flowable and each subscription
     * starts its own scan.
     */
    override val discoveryObservable: Flowable<UbntDevice>
        get() = scanner.scanForDevices()
                .cast(UbntDevice::class.java)
                .retryWhen {
                    // Zipping with range(1, 3) allows three retries. On the fourth error the range
                    // has already completed, so the zip completes, and retryWhen then ends the
                    // discovery stream with completion instead of an error.
                    it.zipWith(Flowable.range(1, 3),
                               BiFunction { t: Throwable, i: Int ->
                                   libLogWarning("Error occurred in stream, retrying...",
                                                 t)
                                   t
                               }
                              )
                            // delay retry by 500 milliseconds
                            .delay(500, TimeUnit.MILLISECONDS, Schedulers.newThread())
                }

    companion object {
        const val SCAN_ITERATIONS_INFINITE = -1
    }

}
