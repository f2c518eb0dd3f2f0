/*
 * Merges devices reported by separate discovery sources into ResultsHolder entries, so that
 * devices sharing an address end up in one holder. Each call turns the device into MAC, IPv4 and
 * IPv6 keys through source-specific mapper functions and looks a holder up in three maps. It then
 * hands the device to a source-specific setter that fills that holder. The maps and the result
 * list come from the constructor and are changed in place, so every call sees the holders created
 * by earlier calls.
 */
package com.alvavia.usurvey.model.discovery.combiner

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.discovery.DiscoveredDevice
import com.alvavia.usurvey.model.discovery.combiner.DiscoverySourceCombinerImpl.ResultsHolder

internal class DiscoveryResultListCollector(
        private val macAddrMap: MutableMap<HwAddress, ResultsHolder>,
        private val ipv4AddrMap: MutableMap<String, ResultsHolder>,
        private val ipv6AddrMap: MutableMap<String, ResultsHolder>,
        private val resultList: MutableList<ResultsHolder>
        ) : Function5<
            DiscoveredDevice,
            (DiscoveredDevice) -> HwAddress?,
            (DiscoveredDevice) -> String?,
            (DiscoveredDevice) -> String?,
            (ResultsHolder, DiscoveredDevice) -> Unit,
            Unit> {

    // Finds the holder matching the device by MAC, IPv4 or IPv6 address (creating and registering
    // a new one if none matches) and stores the device in it
    override fun invoke(
            discoveredDevice: DiscoveredDevice,
            macAddressMapper: (DiscoveredDevice) -> HwAddress?,
            ipv4AddressMapper: (DiscoveredDevice) -> String?,
            ipv6AddressMapper: (DiscoveredDevice) -> String?,
            addToResult: (ResultsHolder, DiscoveredDevice) -> Unit
    ) {
        val mac = macAddressMapper.invoke(discoveredDevice)
        val ipv4 = ipv4AddressMapper.invoke(discoveredDevice)
        val ipv6 = ipv6AddressMapper.invoke(discoveredDevice)

        // Lookup order is MAC, then IPv4, then IPv6, and the first hit wins. If the device matches
        // on one key, its other keys are not added to the maps. For example, a later device with
        // the same IPv4 but an unseen MAC reuses the holder, yet its MAC stays unregistered.
        val holder = macAddrMap[mac] ?: ipv4AddrMap[ipv4] ?: ipv6AddrMap[ipv6]
        ?: ResultsHolder().also { holder ->
            resultList.add(holder)
            // Null keys are never stored, so devices that lack an address cannot be grouped
            // together through a null entry.
            if (mac != null) macAddrMap[mac] = holder
            if (ipv4 != null) ipv4AddrMap[ipv4] = holder
            if (ipv6 != null) ipv6AddrMap[ipv6] = holder
        }

        // The setters in this package assign a single field, so a second device from the same
        // source that matches this holder replaces the first one.
        addToResult.invoke(holder, discoveredDevice)
    }

}
