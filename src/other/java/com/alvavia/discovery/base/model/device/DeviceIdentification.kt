/*
 * Identifies a device by a set of identifiers: full hardware addresses as bytes and partial
 * addresses as strings, built through Builder. Two identifications match when any identifier of
 * one matches any identifier of the other. hash asks the shared cache for a UUID string, which
 * stays the same for every identification that matches one already seen. That lookup can merge
 * identifiers into the cached entry through updateWith, so an entry matches more identifications
 * over time.
 */
package com.alvavia.discovery.base.model.device

import com.alvavia.discovery.base.util.HexUtils

class DeviceIdentification private constructor(private val identifiers: MutableSet<DeviceIdentifier>,
                                               private val hashCache: DeviceIdentificationHashCache = internalHashCache) {

    internal val testIdentifiers: MutableSet<DeviceIdentifier>
        get() = identifiers

    companion object {
        private val internalHashCache = DeviceIdentificationHashCacheImpl()

        fun build(builder: Builder.() -> Unit): DeviceIdentification =
                Builder().also { it.builder() }.build()

        fun empty(): DeviceIdentification =
                DeviceIdentification(mutableSetOf())
    }

    fun isEmpty() = identifiers.isEmpty()

    class Builder {

        private val identifiers: MutableSet<DeviceIdentifier> = mutableSetOf()

        fun hwAddress(address: ByteArray): Builder {
            identifiers.add(DeviceIdentifier.HwAddress(address))
            return this
        }

        fun partialHwAddress(address: String): Builder {
            identifiers.add(DeviceIdentifier.PartialHwAddress(address))
            return this
        }

        fun build(): DeviceIdentification = DeviceIdentification(identifiers)

    }

    override fun toString(): String = "identification: { " +
            identifiers.joinToString(" || ") { it.toString() } + " }"

    /**
     * Merges in place; the hash cache calls this so that a stored entry collects every identifier
     * seen for it.
     */
    fun updateWith(identification: DeviceIdentification) {
        this.identifiers.addAll(identification.identifiers)
    }

    fun hash(): String {
        return hashCache.hashFor(this)
    }

    /**
     * One matching pair is enough. If either side is empty, the loops never run and the result is
     * false.
     */
    fun matches(other: DeviceIdentification): Boolean {
        identifiers.forEach { leftId ->
            other.identifiers.forEach { rightId ->
                if (isMatch(leftId, rightId)) return true
            }
        }
        return false
    }

    private fun isMatch(id1: DeviceIdentifier, id2: DeviceIdentifier) = when (id1) {
        is DeviceIdentifier.HwAddress -> isHwAddressMatchTo(id1, id2)
        is DeviceIdentifier.PartialHwAddress -> isPartialHwAddressStringMatchTo(id1, id2)
    }

    private fun isHwAddressMatchTo(hwAddressId: DeviceIdentifier.HwAddress, other: DeviceIdentifier) = when (other) {
        is DeviceIdentifier.HwAddress -> hwAddressId.value.contentEquals(other.value)
        is DeviceIdentifier.PartialHwAddress -> compareHwAddressWithPartialHwAddress(hwAddressId.value, other.value)
    }

    private fun isPartialHwAddressStringMatchTo(partialHwAddressId: DeviceIdentifier.PartialHwAddress, other: DeviceIdentifier) = when (other) {
        is DeviceIdentifier.HwAddress -> compareHwAddressWithPartialHwAddress(other.value, partialHwAddressId.value)
        is DeviceIdentifier.PartialHwAddress -> {
            // Two partial addresses match when the longer one ends with the shorter, compared
            // case-sensitively. For example, "1234" and "34" match; strings of equal length must
            // be identical.
            if (partialHwAddressId.value.length > other.value.length) {
                partialHwAddressId.value.endsWith(other.value)
            } else {
                other.value.endsWith(partialHwAddressId.value)
            }
        }
    }

    /**
     * The full address is formatted by HexUtils and must end with the partial address, ignoring
     * case, unlike the partial-to-partial check.
     */
    private fun compareHwAddressWithPartialHwAddress(hwAddress: ByteArray, partialHwAddress: String) =
            HexUtils.formatHwAddress(hwAddress, null).endsWith(partialHwAddress, ignoreCase = true)
}
