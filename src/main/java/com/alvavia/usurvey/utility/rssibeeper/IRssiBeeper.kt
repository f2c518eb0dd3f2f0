/*
 * Reactive beeper contract: a start-state stream, a beep stream, and an RSSI setter that accepts
 * null.
 */
package com.alvavia.usurvey.utility.rssibeeper

import io.reactivex.Completable
import io.reactivex.Observable

interface IRssiBeeper {

    fun observeBeeperStarted(): Observable<Boolean>

    fun beep(): Observable<Int>

    fun setRssi(rssi: Int?): Completable
}
