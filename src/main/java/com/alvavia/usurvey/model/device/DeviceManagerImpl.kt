/*
 * Implements the device contract over the device table, converting rows with the mapping mixin.
 * Observing one device falls back to inserting a default record when the lookup fails. Update
 * builds on that, so updating an unknown address first creates it, then rewrites it. The
 * all-devices map is a shared stream that replays its latest value.
 */
package com.alvavia.usurvey.model.device

import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.db.device.DeviceInfoDB
import com.alvavia.usurvey.model.db.device.DeviceInfoDBMappingMixin

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers.io

class DeviceManagerImpl(
        private val deviceDB: DeviceInfoDB
) : DeviceManager, DeviceInfoDBMappingMixin {

    /**
     * first() throws on an empty list, and onErrorResumeNext catches any error, inserts a default
     * record, then queries again.
     */
    override fun observeDeviceInfo(mac: HwAddress): Flowable<DeviceInfo> = deviceDB.observeDevice(mac.toString())
            .map { devices -> devices.first() }.onErrorResumeNext { _: Throwable -> Completable.create {
                // Create device if not found
                deviceDB.insert(DeviceInfo(deviceId = DeviceId.asDeviceId(mac), mac = mac).toPersistent())
                it.onComplete()
            }.andThen(deviceDB.observeDevice(mac.toString())
                    .map { devices -> if (devices.isEmpty()) {
                        // Still empty after the insert, so the stream errors.
                        throw DeviceManager.Error.DeviceNotFoundError()
                    } else {
                        devices[0]
                    }}) }
            .map { it.toLocal() }.subscribeOn(io())

    override fun observeAll(): Flowable<Map<DeviceId, DeviceInfo>> = observeAllStream

    /**
     * firstOrError takes one snapshot, so the write runs once instead of on every re-emission.
     */
    override fun update(mac: HwAddress, updater: (DeviceInfo) -> DeviceInfo): Completable =
            observeDeviceInfo(mac).firstOrError().flatMapCompletable { persistentDeviceInfo ->
                Completable.create {
                    deviceDB.update(updater(persistentDeviceInfo).toPersistent())
                    it.onComplete()
                }
            }

    override fun clearAll(): Completable = Completable.create {
        deviceDB.deleteAll()
        it.onComplete()
    }

    /**
     * replay(1).refCount() shares one database subscription among observers, gives late
     * subscribers the latest map and disconnects after the last one leaves.
     */
    private val observeAllStream = deviceDB
            .observeAll()
            .map<Map<DeviceId, com.alvavia.usurvey.model.device.DeviceInfo>> { devicesList ->
                HashMap<DeviceId, com.alvavia.usurvey.model.device.DeviceInfo>().apply {
                    devicesList.forEach {
                        val localFormat = it.toLocal()
                        // With duplicate device ids, the later row in the list wins.
                        this[localFormat.deviceId] = localFormat
                    }
                }
            }
            .subscribeOn(io())
            .replay(1)
            .refCount()

}
