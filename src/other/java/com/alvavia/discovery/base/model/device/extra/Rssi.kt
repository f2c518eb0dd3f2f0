/*
 * Holds a signal strength reading as an extra value with isSingle true; equality and hashing
 * depend only on value.
 */
package com.alvavia.discovery.base.model.device.extra

import com.alvavia.discovery.base.model.device.ExtraValue

data class Rssi(val value: Int) : ExtraValue {
    override val isSingle: Boolean = true

    override fun toString(): String {
        return "Rssi($value)"
    }

    /**
     * Requires the exact same class and ignores isSingle, which is constant for every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Rssi

        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()
}
