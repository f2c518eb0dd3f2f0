/*
 * Carries a hardware address as raw bytes in an extra flagged isSingle true, with value-based
 * equality and readable printing.
 */
package com.alvavia.discovery.base.model.device.extra

import com.alvavia.discovery.base.model.device.ExtraValue
import com.alvavia.discovery.base.util.HexUtils

/** Primary MAC address of a device. */
data class PrimaryHwAddress(val hwAddress: ByteArray) : ExtraValue {

    override val isSingle: Boolean = true

    /**
     * Formatting is delegated to HexUtils, using the given separator between bytes.
     */
    fun format(separator: String): String = HexUtils.formatHwAddress(hwAddress, separator)

    /**
     * Passes ":" as the separator so printed output shows the address bytes rather than an array
     * reference.
     */
    override fun toString(): String {
        return "PrimaryHwAddress(${this.format(":")})"
    }

    /**
     * A data class compares ByteArray fields by reference, so this override compares contents
     * instead, letting equal addresses match in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PrimaryHwAddress

        if (!hwAddress.contentEquals(other.hwAddress)) return false

        return true
    }

    /**
     * Uses the content hash so that it stays consistent with the content-based equals.
     */
    override fun hashCode(): Int = hwAddress.contentHashCode()
}
