/*
 * Lists API kinds a device may support, as an extra whose isSingle is false.
 */
package com.alvavia.discovery.base.model.device.extra

import com.alvavia.discovery.base.model.device.ExtraValue

enum class ApiSupport : ExtraValue {
    UDAPI;

    override val isSingle: Boolean = false
}
