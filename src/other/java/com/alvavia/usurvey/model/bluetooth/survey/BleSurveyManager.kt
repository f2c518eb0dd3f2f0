/*
 * Builds one shared stream of Bluetooth LE survey results and exposes filtered, sorted or
 * single-device views of it. Whenever the receiver status is available and on, it emits the cached
 * results first. It then maps each scan batch to survey results and adds vendors from MAC
 * analysis. Each batch is written to the RSSI cache and then to the result cache, and the cache is
 * read back with RSSI history attached. Errors turn into a DataResult with null data, and a status
 * change restarts the whole pipeline.
 */
package com.alvavia.usurvey.model.bluetooth.survey

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.bluetooth.scanner.BleScanner
import com.alvavia.usurvey.model.bluetooth.survey.cache.result.IBleSurveyResultCache
import com.alvavia.usurvey.model.bluetooth.survey.cache.rssi.BluetoothRssiCache
import com.alvavia.usurvey.model.mac.MacAddressAnalyzer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.kodein.di.generic.instance

class BleSurveyManager : IBleSurveyManager {
    /**
     * Kodein delegates; surveyObservable reads bleScanner while the object is constructed, so the
     * active container must already supply BleScanner at that point.
     */
    val bleScanner: BleScanner by GodKodeinHolder.activeKodein().instance()
    val macAddressAnalyzer: MacAddressAnalyzer by GodKodeinHolder.activeKodein().instance()
    val resultRssiCache: BluetoothRssiCache by GodKodeinHolder.activeKodein().instance()
    val resultCache: IBleSurveyResultCache by GodKodeinHolder.activeKodein().instance()

    /**
     * Each emission keeps only results that pass every filter, so an empty filter list keeps
     * everything. A null comparator leaves the cache order.
     */
    override fun scanBluetoothLE(
        filters: List<(BleSurveyResult) -> Boolean>,
        resultComparator: Comparator<BleSurveyResult>?
    ): Observable<DataResult<List<BleSurveyResult>>> {
        // Every filter is invoked for every result, because map runs before all; filters with side
        // effects therefore all run.
        return surveyObservable
            .map { result ->
                if (result.data != null) {
                    // Filter the results
                    val filteredData = result.data.filter { cachedResult ->
                        return@filter filters.map { it.invoke(cachedResult) }.all { it }
                    }

                    // Sort
                    val filteredSortedData = if (resultComparator != null) filteredData.sortedWith(resultComparator) else filteredData

                    return@map DataResult(filteredSortedData, result.error)
                } else {
                    // A null data list, such as when Bluetooth is off or an error occurred, is
                    // passed on with its error and is not filtered.
                    return@map DataResult<List<BleSurveyResult>>(null, result.error)
                }
            }
    }

    /**
     * Emits the first result whose id equals signalID, or null data when no result matches or no
     * data is present, together with the upstream error.
     */
    override fun observeBluetoothLESignal(signalID: Long): Observable<DataResult<BleSurveyResult?>> {
        return surveyObservable
            .map { result ->
                return@map DataResult(result.data?.firstOrNull { it.id == signalID }, result.error)
            }
    }

    override fun observeBluetoothReceiverState(): Observable<BleScanner.Status> {
        return bleScanner.observeBluetoothReceiverStatus()
    }


    /**
     * Every subscriber shares this one pipeline through replay(1).refCount(). A late subscriber
     * gets the latest DataResult at once, and the scan is disposed when the last subscriber
     * leaves.
     */
    private val surveyObservable = bleScanner
        .observeBluetoothReceiverStatus()
        .switchMap { bleStatus ->
            if (bleStatus.available && bleStatus.state == BleScanner.State.STATE_ON) {
                // Load the initial result
                resultCache
                    .observe()
                    .take(1)
                    .flatMap { cacheOnStart ->
                        bleScanner
                            .scan()
                            // Map the scan results
                            .map { scanResults -> scanResults.map {
                                // BleDevice -> BleSurveyResult
                                toSurveyResult(it)
                            } }
                            .switchMap { surveyResults ->
                                if (surveyResults.isNotEmpty()) {
                                    // Analyze MAC addresses to get the vendors
                                    val analyzers = surveyResults.map { result ->
                                        macAddressAnalyzer
                                            .analyze(result.mac)
                                            .map { analyzerResult -> result.copy(vendor = analyzerResult.vendor) }
                                    }
                                    // zip keeps the input order and waits for every MAC analysis.
                                    // If one analysis fails, the batch fails and ends in
                                    // onErrorResumeNext. The cast is needed because the zipper
                                    // receives untyped values.
                                    Single
                                        .zip(analyzers) { uncastedResults ->
                                            uncastedResults.map { it as BleSurveyResult }
                                        }
                                        .toObservable()
                                } else {
                                    // An empty batch skips MAC analysis and goes straight to the
                                    // cache update as an empty list.
                                    Observable.just(surveyResults)
                                }
                            }
                            .switchMap { analyzedResults ->
                                // Add the new results to the RSSI cache and then to the model cache
                                resultRssiCache
                                    .updateWithScanResults(analyzedResults)
                                    .andThen(resultCache.update(analyzedResults))
                                    .andThen(
                                        // Add the RSSI history to the final result
                                        resultCache
                                            .observe()
                                            .take(1)
                                            .flatMapSingle { modelResults ->
                                                resultRssiCache.getUpdatedResultsWithRssiHistory(modelResults)
                                            }
                                    )
                            }
                            .map { finalResult: List<BleSurveyResult> -> DataResult(finalResult, null) }
                            .onErrorResumeNext { error: Throwable ->
                                Observable.just(DataResult(null, error))
                            }
                            .startWith(
                                // Start with the cached results
                                DataResult(
                                    data = if (cacheOnStart.isEmpty()) {
                                        // An empty cache is sent as null data, so the first
                                        // emission cannot be told apart from the Bluetooth-off
                                        // emission.
                                        null
                                    } else {
                                        // With a non-empty cache, subscribers see the old results
                                        // before the first fresh scan finishes.
                                        cacheOnStart
                                    }, error = null
                                )
                            )
                    }
            } else {
                // Any status other than available and STATE_ON disposes the running scan through
                // switchMap and emits a DataResult with null data and no error.
                Observable.just(DataResult(null, null))
            }
        }
        .subscribeOn(Schedulers.io())
        .replay(1)
        .refCount()
}
