/*
 * Keeps up to 200 identifications in an LRU map, each under a random UUID. hashFor returns the
 * UUID of the first matching entry, after merging the new identifiers into that entry. With no
 * match, it stores the given object under a fresh UUID.
 */
package com.alvavia.discovery.base.model.device

import org.apache.commons.collections4.map.LRUMap
import java.util.UUID

internal class DeviceIdentificationHashCacheImpl : DeviceIdentificationHashCache {

    private val hashCache = LRUMap<UUID, DeviceIdentification>(200)

    override fun hashFor(identification: DeviceIdentification): String {
        hashCache.forEach { (uuid, deviceIdentification) ->
            if (deviceIdentification.matches(identification)) {
                // Reading the entry marks it as most recently used
                hashCache[uuid]
                deviceIdentification.updateWith(identification)
                return uuid.toString()
            }
        }
        // An empty identification matches nothing, so every call with one adds a new entry.
        return UUID.randomUUID().also {
            hashCache[it] = identification
        }.toString()
    }
}
