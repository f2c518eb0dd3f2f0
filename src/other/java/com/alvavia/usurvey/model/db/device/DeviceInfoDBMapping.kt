/*
 * Maps device info between its local and persistent forms. The icon is stored by its enum name,
 * and a blank custom name is stored as null.
 */
package com.alvavia.usurvey.model.db.device

import com.alvavia.usurvey.model.device.DeviceIcon
import com.alvavia.usurvey.model.device.DeviceInfo as LocalDeviceInfo

fun LocalDeviceInfo.toPersistent() = DeviceInfo(hwAddrId, favorite,
        customName.let { if (it?.isBlank() == true) null else it },
        customIcon?.name,
        updated)

fun DeviceInfo.toLocal() = LocalDeviceInfo(hwAddrId,
        favorite,
        customName,
        runCatching { customIcon?.let { DeviceIcon.valueOf(it) } }.getOrNull(),
        updated)
