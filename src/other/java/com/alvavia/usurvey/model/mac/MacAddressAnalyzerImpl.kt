package com.alvavia.usurvey.model.mac

import com.alvavia.usurvey.model.mac.vendor.VendorDirectory
import io.reactivex.Single

class MacAddressAnalyzerImpl(
        private val vendorDirectory: VendorDirectory
) : MacAddressAnalyzer {

    private val SUPPORTED_MAC_DELIMITERS = listOf(":", "\\-", "\\.")

    /**
     * Accepts exactly 12 hex digits with no delimiters, so input must be cleaned first.
     */
    private val MAC_ADDRESS_REGEX = "^([0-9A-Fa-f]{2}){5}([0-9A-Fa-f]{2})$"

    private val regex = MAC_ADDRESS_REGEX.toRegex()
    /**
     * Builds a character class of ':', '-' and '.' to strip before validation; other separators
     * make the MAC invalid.
     */
    private val delimetersRegex = ("[" + SUPPORTED_MAC_DELIMITERS.joinToString("") + "]").toRegex()

    override fun analyze(mac: String): Single<MacAddressAnalyzer.Result> {
        return Single.create<Pair<String, Boolean>> { emitter ->
            val cleanedMac = mac.replace(delimetersRegex, "")

            emitter.onSuccess(Pair(cleanedMac, checkMacValidity(cleanedMac)))
        }
                .flatMap { result ->
                    val cleanedMac = result.first
                    val isMacAddressValid = result.second

                    if (!isMacAddressValid) {
                        // Invalid input skips the vendor lookup and returns the cleaned string
                        // with all derived fields empty.
                        return@flatMap Single.just(MacAddressAnalyzer.Result(cleanedMac, false, null, false, null))
                    }

                    return@flatMap vendorDirectory.getVendorForMac(cleanedMac)
                            .map {
                                MacAddressAnalyzer.Result(cleanedMac, true, it.vendor, checkMacVirtual(cleanedMac), newPhysicalMacIdentifier(cleanedMac))
                            }
                }
    }

    /**
     * Lookups run one after another, keeping input order; results are keyed by normalized MAC, so
     * duplicates keep the last result and null keys are dropped.
     */
    override fun analyze(vararg mac: String): Single<Map<String, MacAddressAnalyzer.Result>> =
            mac.map { analyze(it) }
                    .let { Single.concat(it) }
                    .collect({ linkedMapOf<String, MacAddressAnalyzer.Result>() }, { map, item ->
                        item.macAddress()?.let { normalizedMacAddress ->
                            map[normalizedMacAddress] = item
                        }
                    })
                    .map { it as Map<String, MacAddressAnalyzer.Result> }

    private fun checkMacValidity(mac: String): Boolean {
        return this.regex.matches(mac)
    }

    /**
     * Check logical bit that indicates if the MAC address is unique or locally administered,
     * in other words virtual or real.
     *
     * @param mac MAC address without delimiters
     */
    private fun checkMacVirtual(mac: String): Boolean {
        // Takes the second hex digit, the low nibble of the first byte, which holds the locally
        // administered bit.
        val virtualMacBit = Integer.parseInt(mac.substring(1, 2), 16)

        // Bit 0x02 of that nibble marks a locally administered address, e.g. "02..." or "0A..."
        // count as virtual.
        return virtualMacBit and 0b00000010 > 0
    }

    /**
     * Calculates identifier for physical mac address from virtual one
     * by reversing the hex digits of each byte after the first three bytes
     * and dropping the first digit when the result has six digits.
     *
     * @param mac MAC address without delimiters
     */
    private fun newPhysicalMacIdentifier(mac: String): String {
        val identifierBuilder = StringBuilder()

        // Walks bytes from the fourth onward in two-digit steps; a valid 12-digit MAC yields three
        // bytes, e.g. "AABBCC123456" gives "21", "43", "65".
        for (i in 6..(mac.length - 2) step 2) {
            identifierBuilder.append(mac.substring(i, i + 2).reversed())
        }

        val fullIdentifier = identifierBuilder.toString()

        // Six digits (the usual case for a valid MAC) drop the leading one, so "214365" becomes
        // "14365".
        if (fullIdentifier.length == 6) {
            return fullIdentifier.substring(1, 6)
        }

        return fullIdentifier
    }

}
