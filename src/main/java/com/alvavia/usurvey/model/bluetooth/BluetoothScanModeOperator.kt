package com.alvavia.usurvey.model.bluetooth

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

/**
 * Keeps the scan modes that subscribers ask for: the mode is PERFORMANCE while anyone asks for it,
 * NORMAL otherwise.
 */
class BluetoothScanModeOperator {

    private val requests = BehaviorProcessor.createDefault<List<BluetoothScanType>>(emptyList())

    val mode: Flowable<BluetoothScanType> = requests
        .map { modes -> if (BluetoothScanType.PERFORMANCE in modes) BluetoothScanType.PERFORMANCE else BluetoothScanType.NORMAL }
        .distinctUntilChanged()

    /**
     * Emits nothing; the request holds from subscription until disposal.
     */
    fun <T> subscribeMode(mode: BluetoothScanType): Flowable<T> = Flowable.never<T>()
        .doOnSubscribe { update { it + mode } }
        .doFinally { update { it - mode } }

    @Synchronized
    private fun update(change: (List<BluetoothScanType>) -> List<BluetoothScanType>) {
        requests.onNext(change(requests.value ?: emptyList()))
    }
}
