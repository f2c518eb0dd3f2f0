package com.alvavia.usurvey.model.wifi.scanner

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Source of Wi-Fi scan results and band support.
 */
interface WifiScanner {
    /**
     * Start wifi scan.
     */
    fun scan(): Observable<List<WifiInfo>>

    /**
     * Read-only list of supported frequency ranges.
     */
    fun supportedFrequencyRanges(): Single<List<WifiFrequencyRange>>
}
