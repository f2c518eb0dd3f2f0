/*
 * Wraps each HostInfo in an optional. IpAddressVendorLookup maps its lookup results through it.
 */
package app.device.detail

import lookup.HostInfo
import optional.OptionalValue
import rxfunctions.Function

internal object OptionalWrapper : Function<HostInfo, OptionalValue<HostInfo?>> {
    override fun apply(it: HostInfo): OptionalValue<HostInfo?> {
        return OptionalValue(it)
    }
}
