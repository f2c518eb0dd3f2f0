/*
 * Immutable device record; updated defaults to the creation time in epoch milliseconds, and copy()
 * keeps it unless set.
 */
package com.alvavia.usurvey.model.device

import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.mac.HwAddress

data class DeviceInfo(
        val deviceId: DeviceId,
        val mac: HwAddress,
        val favorite: Boolean = false,
        val customName: String? = null,
        val updated: Long = System.currentTimeMillis()
)
