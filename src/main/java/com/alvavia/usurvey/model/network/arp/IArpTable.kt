/*
 * Contract for ARP lookups: a Single of the IP-to-hardware-address map, a lookup for a single IP,
 * and the sealed errors these Singles signal.
 */
package com.alvavia.usurvey.model.network.arp

import com.alvavia.usurvey.datamodel.DataResult
import io.reactivex.Single

interface IArpTable {

    sealed class Error : Throwable() {
        class ArpTableNotAvailable : Error()

        class AccessError(override val cause: Throwable?) : Error()
    }

    val ipToMacMap: Single<Map<String, String>>
    fun getMacForIp(ip: String): Single<DataResult<String>>

}
