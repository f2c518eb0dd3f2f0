/*
 * Contract for running a speed test with fixed params, clearing it and observing its state as a
 * stream.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.Completable
import io.reactivex.Observable

interface ISpeedTestManager {
    val params: SpeedTestParams
    fun observeState(): Observable<UltimateSpeedTestState>
    fun clear(): Completable
    fun startSpeedTest(): Completable
    fun dispose()
}
