/*
 * Streams Wi-Fi scan results as lists of WifiInfo, but only while location permission is granted.
 * The scanner stream registers a receiver for scan-results broadcasts and emits the current
 * results at once. It then asks WifiManager for a new scan every scanPeriod seconds, and each
 * completed scan arrives through the receiver. Because of replay(1).refCount(), all subscribers
 * share one receiver and one timer, and a new subscriber gets the last list. When the last
 * subscriber leaves, the cancellable stops the timer and unregisters the receiver.
 */
package com.alvavia.usurvey.model.wifi.scanner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class WifiScannerImpl(
        private val context: Context,
        private val wifiManager: WifiManager,
        permissionsManager: PermissionsManager
) : WifiScanner {

    companion object {
        const val SCAN_PERIOD_SECONDS: Long = 2
        // Longer period used from Android 9 on
        const val SCAN_PERIOD_PIE_SECONDS: Long = 31

    }

    /**
     * This is read once at construction, so it is 31 seconds on API 28 and later and 2 seconds
     * otherwise.
     */
    val scanPeriod = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) SCAN_PERIOD_PIE_SECONDS else SCAN_PERIOD_SECONDS

    private val wifiScannerStream = Observable.create<List<WifiInfo>> { emitter ->
        Timber.v("Scanner started")
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                try {
                    wifiManager.scanResults
                            .also { Timber.v("${it?.size ?: 0} new scan results") }
                            .let {
                                // If scanResults is null, an empty list is emitted instead.
                                emitter.onNext(it?.map { it.toUSurveyScanResult() } ?: emptyList())
                            }
                } catch (e: Exception) {
                    // An exception here ends the shared stream with an error rather than skipping
                    // one broadcast.
                    emitter.onError(e)
                }
            }
        }

        var startScanDisposable: Disposable? = null

        // This runs when the emitter is disposed, so the receiver is unregistered exactly once
        // even if the timer was never created.
        emitter.setCancellable {
            startScanDisposable?.dispose()
            context.unregisterReceiver(receiver)
            Timber.v("Scanner stopped")
        }

        // The receiver is registered before the initial read, so a scan that finishes in between
        // is still delivered.
        context.registerReceiver(receiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        Timber.v("Sent initial scan results")
        wifiManager.scanResults
                .let {
                    emitter.onNext(it?.map { it.toUSurveyScanResult() } ?: emptyList())
                }

        // interval emits its first tick only after one full period, for example 31 seconds on
        // Android 9. The initial emission above covers that gap. A failing startScan is only
        // logged and does not end the stream.
        startScanDisposable = Observable.interval(scanPeriod, TimeUnit.SECONDS)
                .doOnNext {
                    try {
                        wifiManager.startScan()
                    } catch (e: Exception) {
                        Timber.d(e, "wifi scanner error")
                    }
                }
                .subscribe()

    }
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .replay(1)
            .refCount()

    /**
     * switchMap disposes the previous inner stream on each permission change. Losing LOCATION
     * therefore releases the scanner and emits one empty list.
     */
    private val scanResultConnectableObservable =
            permissionsManager.grantedPermissions()
                    .switchMap {
                        return@switchMap when {
                            it.contains(PermissionsManager.Permission.LOCATION) -> wifiScannerStream
                            else -> Observable.just(listOf<WifiInfo>())
                        }
                    }

    @Deprecated("WifiManager.is5GHzBandSupported is not reliable - for some devices it return false even if they do support 5Ghz, so return all ranges all the time")
    override fun supportedFrequencyRanges(): Single<List<WifiFrequencyRange>> {
        // Both ranges are always returned, whatever the hardware reports.
        return Single.create<List<WifiFrequencyRange>> { emitter ->
            val ranges = ArrayList<WifiFrequencyRange>()
            ranges.add(WifiFrequencyRange.GHZ_2_4)
            ranges.add(WifiFrequencyRange.GHZ_5)
            emitter.onSuccess(ranges)
        }
    }

    override fun scan(): Observable<List<WifiInfo>> {
        return scanResultConnectableObservable
    }
}
