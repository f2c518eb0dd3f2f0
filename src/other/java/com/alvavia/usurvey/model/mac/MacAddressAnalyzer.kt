/*
 * Declares asynchronous MAC address analysis, for one address or for several keyed by address,
 * reporting validity, vendor, whether the address is virtual and a physical identifier.
 */
package com.alvavia.usurvey.model.mac

import com.alvavia.usurvey.utility.asMacAddress
import io.reactivex.Single

interface MacAddressAnalyzer {

    fun analyze(mac: String): Single<Result>

    fun analyze(vararg mac: String): Single<Map<String, Result>>

    class Result(
            private val mac: String,
            val macAddressValid: Boolean,
            val vendor: String?,
            val isVirtual: Boolean,
            val physicalMacIdentifier: String?
    ) {

        fun macAddress(separator: String = "") = mac.asMacAddress(separator)

    }

}
