/*
 * Holds a device uptime in seconds as an extra with isSingle set to true.
 */
package com.alvavia.discovery.base.model.device.extra

import com.alvavia.discovery.base.model.device.ExtraValue

data class Uptime(val seconds: Long) : ExtraValue {
    override val isSingle: Boolean = true
}
