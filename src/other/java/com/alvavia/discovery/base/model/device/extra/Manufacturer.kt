/*
 * Lists known manufacturers as an extra value with isSingle set to true.
 */
package com.alvavia.discovery.base.model.device.extra

import com.alvavia.discovery.base.model.device.ExtraValue

enum class Manufacturer : ExtraValue {
    JALTATOR,
    MIKROTIK;

    override val isSingle: Boolean = true
}
