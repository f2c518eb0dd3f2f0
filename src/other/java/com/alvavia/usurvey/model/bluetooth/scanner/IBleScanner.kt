/*
 * Scanning emits device lists; status changes arrive on a separate RxJava stream.
 */
package com.alvavia.usurvey.model.bluetooth.scanner

import io.reactivex.Observable

interface IBleScanner {

    fun scan(): Observable<List<BleDevice>>
    fun observeBluetoothReceiverStatus(): Observable<BleReceiverStatus>
}
