/*
 * Keeps Wi-Fi scans running while anyone is subscribed and turns the results into sorted,
 * deduplicated lists of recently seen access points. One stream calls startScan on a timer while
 * another rereads the results on each results-available broadcast and every two seconds. Both run
 * together in one shared stream, and location permission decides whether subscribers see it or an
 * empty list.
 */
package com.alvavia.usurvey.model.signal.wifi.scanner

import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.SystemClock
import com.alvavia.usurvey.Globals
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.android.services.AndroidOS
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class WifiScannerImpl(
    private val wifiManager: WifiManager,
    private val androidOS: AndroidOS,
    permissionsManager: PermissionsManager
) : WifiScanner {

    private val scanPeriodMillis = Globals.Wifi.scanPeriodMillis
    private val resultsReadPeriod: Long = 2000

    /**
     * The first tick fires at once, and exceptions are only logged so that later ticks still
     * request scans; the Completable emits no items, so it only drives scanning.
     */
    private val scan: Completable = Observable.interval(0, scanPeriodMillis, TimeUnit.MILLISECONDS)
        .flatMapCompletable {
            Completable.create {
                try {
                    wifiManager.startScan()
                } catch (e: Exception) {
                    Timber.d(e, "wifi scanner error")
                }
                it.onComplete()
            }
        }

    /**
     * The two-second poll rereads results even when no broadcast arrives.
     */
    private val resultsStream = Observable.merge(
        androidOS.intentReceiver(IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).toObservable(),
        Observable.interval(0, resultsReadPeriod, TimeUnit.MILLISECONDS)
    )
        .map {
            val results = wifiManager.scanResults

            val results1 = if (results == null)
                emptyList()
            else
                results.toLocalScanResult()

            Timber.v("Read ${results?.size ?: 0} scan results, " +
                    "but emitting just ${results1.size}, " +
                    "the rest is ignored because of it's age")
            results1
        }
        .map {
            // Sorting by bssid gives a stable order, so distinctUntilChanged compares consecutive
            // lists element by element.
            it.sortedBy { it.bssid }
        }
        .distinctUntilChanged()

    /**
     * replay(1).refCount starts scanning on the first subscriber and stops it when the last one
     * leaves, and late subscribers receive the latest list at once.
     */
    val wifiScannerStream = resultsStream
        .mergeWith(scan)
        .observeOn(Schedulers.computation())
        .subscribeOn(Schedulers.computation())
        .replay(1)
        .refCount()

    private val scanResultConnectableObservable = permissionsManager.grantedPermissions()
        .switchMap {
            if (it.contains(PermissionsManager.Permission.LOCATION))
                wifiScannerStream
            else
                Observable.just(emptyList<WifiScanner.Result>())
        }

    override fun scan(): Observable<List<WifiScanner.Result>> {
        return scanResultConnectableObservable
    }

    @Deprecated("WifiManager.is5GHzBandSupported is not reliable - for some devices it return false even if they do support 5Ghz, so return all ranges all the time")
    override fun supportedFrequencyRanges() = Single.create<List<WifiFrequencyRange>> {
        it.onSuccess(listOf(
            WifiFrequencyRange.GHZ_2_4,
            WifiFrequencyRange.GHZ_5
        ))
    }

    // Converts to wall-clock based results and drops those last seen more than 90 seconds ago
    private fun List<ScanResult>.toLocalScanResult(): List<WifiScanner.Result> {
        // For example, with the wall clock at 1,000,000 ms and 400,000 ms since boot, boot time is
        // 600,000 ms.
        val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        val validityWindow = System.currentTimeMillis() - 90 * 1000
        return map {
            it.toUSurveyScanResult(bootTime)
        }.filter {
            // Keeps a result only if it was last seen strictly after now minus 90,000 ms.
            it.lastSeenAt > validityWindow
        }
    }
}
