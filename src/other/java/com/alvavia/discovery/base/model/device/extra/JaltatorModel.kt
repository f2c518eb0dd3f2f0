/*
 * Wraps a JaltatorModel string as an extra value with isSingle false.
 */
package com.alvavia.discovery.base.model.device.extra

import com.alvavia.discovery.base.model.device.ExtraValue

data class JaltatorModel(val value: String) : ExtraValue {
    override val isSingle: Boolean = false
}
