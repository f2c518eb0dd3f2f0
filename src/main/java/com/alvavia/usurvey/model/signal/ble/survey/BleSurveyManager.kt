/*
 * Turns Bluetooth LE scans into one shared stream of survey results. While the receiver is
 * available and on, the stream first emits the cached list, then maps each scan batch to results,
 * adds vendors known to the directory, and writes the batch to the RSSI and result caches. It then
 * emits the cached list with its RSSI history. Every public method reads this single replayed
 * stream.
 */
package com.alvavia.usurvey.model.signal.ble.survey

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.signal.ble.scanner.BleDevice
import com.alvavia.usurvey.model.signal.ble.scanner.BleScanner
import com.alvavia.usurvey.model.signal.ble.survey.cache.result.BleSurveyResultCache
import com.alvavia.usurvey.model.signal.ble.survey.cache.rssi.BluetoothRssiCache
import com.alvavia.usurvey.model.vendor.Vendor
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.kodein.di.instance

class BleSurveyManager : IBleSurveyManager {

    val bleScanner: BleScanner by GodKodeinHolder.activeKodein().instance<BleScanner>()
    val vendorManager: Vendor.Manager by GodKodeinHolder.activeKodein().instance<Vendor.Manager>()
    val resultRssiCache: BluetoothRssiCache by GodKodeinHolder.activeKodein().instance<BluetoothRssiCache>()
    val resultCache: BleSurveyResultCache by GodKodeinHolder.activeKodein().instance<BleSurveyResultCache>()


    /**
     * replay(1).refCount() runs the scan only while something subscribes, hands the latest value
     * to late subscribers, and disposes upstream when the last one leaves.
     */
    private val surveyObservable: Observable<DataResult<List<BleSurveyResult>>> = bleScanner
            .observeBluetoothReceiverStatus()
            .switchMap { bleReceiverStatus ->
                when {
                    // If the receiver is missing or not STATE_ON, this emits a DataResult with no
                    // data and no error, and switchMap cancels any running scan.
                    !bleReceiverStatus.available || bleReceiverStatus.state != BleScanner.State.STATE_ON -> Observable.just(DataResult<List<BleSurveyResult>>(null, null))
                    else -> {
                        // The cache is read once, only as the starting value. startWith emits it
                        // first, or null data if it is empty. An error in the scan chain is turned
                        // into a DataResult carrying that error and ends the chain until the
                        // receiver status changes again.
                        resultCache.observe()
                                .take(1)
                                .flatMap { cacheOnStart ->
                                    bleScanner.scan()
                                            .map { it.map { it.toSurveyResult() } }
                                            .switchMap { result ->
                                                when {
                                                    // The vendor lookup is skipped for an empty batch.
                                                    // If a newer batch arrives before the lookup
                                                    // finishes, switchMap drops the lookup for the older
                                                    // one.
                                                    result.isNotEmpty() -> vendorManager.directory.map {
                                                        result.map { scanResult ->
                                                            val vendor = it.getVendor(scanResult.hwAddress)
                                                            if (vendor != null) scanResult.copy(vendor = vendor) else scanResult
                                                        }
                                                    }.toObservable()
                                                    else -> Observable.just(result)
                                                }
                                            }
                                            .switchMap {
                                                // The order matters: the RSSI cache is updated
                                                // first, then the result cache, and then the result
                                                // cache is read once. So the emitted list is the
                                                // whole cache merged with RSSI history, not just
                                                // this batch.
                                                resultRssiCache.updateWithScanResults(it)
                                                        .andThen(resultCache.update(it))
                                                        .andThen(resultCache.observe()
                                                                .take(1)
                                                                .flatMapSingle {
                                                                    resultRssiCache.getUpdatedResultsWithRssiHistory(it)
                                                                })
                                            }
                                            .map { DataResult<List<BleSurveyResult>>(it, null) }
                                            .onErrorResumeNext { error: Throwable -> Observable.just(DataResult<List<BleSurveyResult>>(null, error)) }
                                            .startWith(DataResult<List<BleSurveyResult>>(if (cacheOnStart.isNotEmpty()) cacheOnStart else null, null))
                                }
                    }
                }

            }
            .subscribeOn(Schedulers.io())
            .replay(1).refCount()

    /**
     * A result is kept only if every filter returns true, so an empty filter list keeps all
     * results. Kept results are sorted by the comparator. When data is null, null data passes
     * through with the original error.
     */
    override fun scanBluetoothLE(
            scanFilters: List<(BleSurveyResult) -> Boolean>,
            comparator: Comparator<BleSurveyResult>
    ): Observable<DataResult<List<BleSurveyResult>>> = surveyObservable
            .map { dr ->
                dr.data?.filter { r -> scanFilters.map { it(r) }.all { it } }?.let { DataResult<List<BleSurveyResult>>(it.sortedWith(comparator), dr.error) }
                        ?: DataResult<List<BleSurveyResult>>(null, dr.error)
            }

    /**
     * Data is null when the stream has no data or no result has the given id.
     */
    override fun observeBluetoothLESignal(signalID: Long): Observable<DataResult<BleSurveyResult>> = this
            .surveyObservable
            .map { DataResult<BleSurveyResult>(it.data?.firstOrNull { it.id == signalID }, it.error) }

    override fun observeBluetoothReceiverState(): Observable<BleScanner.Status> = bleScanner.observeBluetoothReceiverStatus()
}

/**
 * The same rssi value fills both signal-strength fields. The timestamp is the current time and the
 * history list starts empty.
 */
fun BleDevice.toSurveyResult() = BleSurveyResult(
        hwAddress,
        name,
        WifiSignalStrength.fromDbm(rssi),
        WifiSignalStrength.fromDbm(rssi),
        null,
        System.currentTimeMillis(),
        emptyList(),
        type
)
