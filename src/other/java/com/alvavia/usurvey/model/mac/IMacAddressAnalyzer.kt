/*
 * Analyzes a MAC address asynchronously into a MacAnalyzerResult; clear completes.
 */
package com.alvavia.usurvey.model.mac

import io.reactivex.Completable
import io.reactivex.Single

interface IMacAddressAnalyzer {
    fun analyze(mac: String): Single<MacAnalyzerResult>

    fun clear(): Completable
}
