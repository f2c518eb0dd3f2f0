/*
 * Looks up host information for an optional IPv4 address through the owner's device lookup, keyed
 * by the address text, and wraps each result through OptionalWrapper. A missing address yields a
 * flowable that emits a single empty optional instead.
 */
package app.device.detail

import inet.ipaddr.ipv4.IPv4Address
import lookup.HostInfo
import optional.OptionalValue
import reactivestreams.Publisher
import rxcore.Flowable
import rxfunctions.Function

internal class IpAddressVendorLookup(
    private val owner: BaseDeviceDetailContentProvider
) : Function<OptionalValue<IPv4Address?>, Publisher<out OptionalValue<HostInfo?>>> {
    override fun apply(ipAddress: OptionalValue<IPv4Address?>): Publisher<out OptionalValue<HostInfo?>> {
        return ipAddress.component1()?.let { owner.device.lookup(it.toString()) }
            ?.map(OptionalWrapper)
            ?: Flowable.just(OptionalValue<HostInfo?>(null))
    }
}
