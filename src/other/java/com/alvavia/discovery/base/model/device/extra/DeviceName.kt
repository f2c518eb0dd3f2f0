/*
 * Wraps a device name as an extra value whose isSingle flag is false.
 */
package com.alvavia.discovery.base.model.device.extra

import com.alvavia.discovery.base.model.device.ExtraValue

data class DeviceName(val value: String) : ExtraValue {
    override val isSingle: Boolean = false
}
