/*
 * Contract for reading and changing stored device records as reactive streams: per-address and
 * whole-set observation, updates through a transform, and clearing everything.
 */
package com.alvavia.usurvey.model.device

import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.mac.HwAddress

import io.reactivex.Completable
import io.reactivex.Flowable

interface DeviceManager {

    fun observeDeviceInfo(mac: HwAddress): Flowable<DeviceInfo>
    fun observeAll(): Flowable<Map<DeviceId, DeviceInfo>>

    /**
     * updater receives the current record and returns the one to store.
     */
    fun update(mac: HwAddress, updater: (DeviceInfo) -> DeviceInfo): Completable

    fun clearAll(): Completable

    sealed class Error: IllegalStateException() {
        /**
         * Signals that a device is still absent after an insert attempt.
         */
        class DeviceNotFoundError : Error() {
            override val message: String
                get() = "Device not found, but it should be created!!!!!"
        }
    }

}
