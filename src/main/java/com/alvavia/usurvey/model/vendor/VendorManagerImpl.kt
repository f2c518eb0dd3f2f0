/*
 * Resolves a hardware address to a vendor by longest-prefix lookup over a vendor list that is
 * loaded and parsed once. The constructor builds a cached Single that sorts each list entry's mac
 * spec into one of three maps: 36-bit, 28-bit or 24-bit prefixes, each keyed by uppercase hex. The
 * `directory` property maps that Single into a Directory that tries the longest prefix first. Any
 * name it finds is then matched case-insensitively against the names of the `Vendor.Record`
 * values, falling back to `Unknown`.
 */
package com.alvavia.usurvey.model.vendor

import com.alvavia.usurvey.mac.HwAddress
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlin.math.ceil

class VendorManagerImpl(
    private val vendorLibLoader: VendorLibLoader
) : Vendor.Manager {

    private val lookupMaps: Single<LookupMaps>
    /**
     * If two records share a lowercased name, `toMap` keeps the later one.
     */
    private val recognisedVendorsMap: Map<String, Vendor.Record> =
        Vendor.Record.values()
            .flatMap { record -> record.names.map { it.lowercase(Locale.US) to record } }
            .toMap()

    init {
        // Because of `cache()`, the list is loaded and parsed at most once, on the first
        // subscription, and every later subscriber shares that result or that error.
        this.lookupMaps = createLookupMaps()
            .cache()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Keeps `lookupBits / 4` hex digits; for example, "00:1A:2B:3C:4D:5E" at 28 bits becomes
     * "001A2B3".
     */
    private fun inputFileMacToLookupKey(mac: String, lookupBits: Int): String {
        return mac.replace(":", "")
            .substring(0, lookupBits / 4)
            .uppercase(Locale.US)
    }

    private fun createLookupMaps() = Single.create<LookupMaps> { emitter ->
        val vendorList = this.vendorLibLoader.getVendorList()

        val b36 = HashMap<String, String>()
        val b28 = HashMap<String, String>()
        val b24 = HashMap<String, String>()

        vendorList.forEach { item ->
            val parts = item.mac.split("/")
            // An entry without a "/" suffix counts as a 24-bit prefix; a later entry with the same
            // key overwrites an earlier one.
            if (parts.size == 1) { // /24
                val key = inputFileMacToLookupKey(parts[0], 24)
                b24[key] = item.vendor
            } else if (parts[1].toIntOrNull() == 36) {
                val key = inputFileMacToLookupKey(parts[0], 36)
                b36[key] = item.vendor
            } else if (parts[1].toIntOrNull() == 28) {
                val key = inputFileMacToLookupKey(parts[0], 28)
                b28[key] = item.vendor
            } else {
                // Thrown inside `Single.create`, this makes the cached Single fail, so every
                // `directory` subscriber receives the error.
                throw IllegalStateException("invalid mac address spec found ${item.mac}")
            }
        }

        emitter.onSuccess(LookupMaps(b36 = b36, b28 = b28, b24 = b24))
    }

    fun toVendorLookupKey(hwAddress: HwAddress, lookupBits: Int): String {
        // 28 bits needs ceil(3.5) = 4 bytes and 36 bits needs 5; the substring then trims the hex
        // to 7 or 9 digits.
        val bytesNeeded = ceil(lookupBits / 8.0f).toInt()
        val bytes = ByteArray(bytesNeeded)
        hwAddress.toByteArray().copyInto(destination = bytes, startIndex = 0, endIndex = bytesNeeded)

        // clear the multicast and locally administered bits of the first octet
        if ((bytes[0].toInt() and 0x03) > 0) {
            // Masking with 0xfc maps, for example, 0x03 to 0x00, so such addresses share keys with
            // their plain counterparts.
            bytes[0] = (bytes[0].toInt() and 0xfc).toByte()
        }

        return HwAddress.formatHex(bytes, "")
            .substring(0, lookupBits / 4)
            .uppercase(Locale.US)
    }

    override fun identifyVendor(vendor: String): Vendor {
        return recognisedVendorsMap[vendor.lowercase(Locale.US)]?.let { Vendor.Recognized(it) }
            ?: Vendor.Unknown(vendor)
    }

    override val directory: Single<Vendor.Directory> get() = lookupMaps.map { maps ->
        /**
         * Lookup vendor name in the following steps:
         *   1. take 36 bits from the mac address and try to use it to lookup vendor name
         *   2. if not found lookup the name with first 28 bits
         *   3. if not found lookup the name with first 24 bits
         */
        return@map object : Vendor.Directory {
            override fun getVendor(mac: HwAddress): Vendor? {
                val lookup36 = maps.b36[toVendorLookupKey(mac, 36)]

                // Falls back from the 36-bit map to the 28-bit map to the 24-bit map, so the most
                // specific match wins.
                val vName = when {
                    (lookup36 == null) -> maps.b28[toVendorLookupKey(mac, 28)]
                    else -> lookup36
                }.let {
                    if (it == null) maps.b24[toVendorLookupKey(mac, 24)]
                    else it
                }

                // Returns null when none of the three prefixes is in the list.
                return vName?.let { identifyVendor(it) }
            }
        }
    }

    private data class LookupMaps(val b36: Map<String, String>, val b28: Map<String, String>, val b24: Map<String, String>)
}
