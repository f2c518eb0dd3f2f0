/*
 * Lists a device's operating states as an extra value with isSingle set to true.
 */
package com.alvavia.discovery.base.model.device.extra

import com.alvavia.discovery.base.model.device.ExtraValue

enum class DeviceState : ExtraValue {
    NORMAL,
    FACTORY_DEFAULT,
    RECOVERY;

    override val isSingle: Boolean = true
}
