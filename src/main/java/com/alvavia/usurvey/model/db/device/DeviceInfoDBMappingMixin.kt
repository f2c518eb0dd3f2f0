/*
 * Converts between the domain DeviceInfo and its Room row. Ids are stored as colon-separated
 * addresses and MACs with no separator, and both are read back through HwAddress.parse.
 * Implementers gain these as member extensions, and toLocal throws if a stored string fails to
 * parse.
 */
package com.alvavia.usurvey.model.db.device

import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.device.DeviceInfo
import com.alvavia.usurvey.model.db.device.DeviceInfo as PersistentDeviceInfo

interface DeviceInfoDBMappingMixin {

    fun DeviceId.asPersistentDeviceId(): String = this.format(separator = ":")

    fun String.fromPersistentDeviceId(): DeviceId = DeviceId(HwAddress.parse(this)!!)

    fun DeviceInfo.toPersistent(): PersistentDeviceInfo = PersistentDeviceInfo(
        hwAddrId = this.deviceId.asDeviceId().asPersistentDeviceId(),
        mac = this.mac.format(separator = ""),
        favorite = this.favorite,
        customName = (this.customName?.takeUnless { it.isBlank() }),
        updated = this.updated
    )

    fun PersistentDeviceInfo.toLocal(): DeviceInfo = DeviceInfo(
        deviceId = this.hwAddrId.fromPersistentDeviceId(),
        mac = HwAddress.parse(this.mac)!!,
        favorite = this.favorite,
        customName = this.customName,
        updated = this.updated
    )
}
