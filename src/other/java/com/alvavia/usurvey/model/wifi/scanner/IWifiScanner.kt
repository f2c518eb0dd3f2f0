/*
 * Declares a Wi-Fi scanner that reports supported frequency ranges once and streams batches of
 * scan results.
 */
package com.alvavia.usurvey.model.wifi.scanner

import io.reactivex.Observable
import io.reactivex.Single

interface IWifiScanner {

    fun getSupportedFrequencyRanges(): Single<List<WifiFrequencyRange>>
    fun scan(): Observable<List<WifiScannerResult>>

}
