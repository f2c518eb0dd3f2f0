/*
 * Turns a device identification into a string key that stays the same across calls.
 */
package com.alvavia.discovery.base.model.device

interface DeviceIdentificationHashCache {
    fun hashFor(identification: DeviceIdentification): String
}
