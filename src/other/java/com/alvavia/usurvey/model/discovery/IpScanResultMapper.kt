/*
 * Narrows a scan's full result list to the entry for one IP address, passing errors through with
 * no data.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult

import io.reactivex.functions.Function

internal class IpScanResultMapper(private val ip: String)
    : Function<DataResult<List<DiscoveryResult>>, DataResult<DiscoveryResult>> {

    override fun apply(allResults: DataResult<List<DiscoveryResult>>) =
        if (allResults.error == null) {
            val result = allResults.data?.firstOrNull { it.ipAddressString.equals(ip, true) }
            DataResult(result)

        } else DataResult<DiscoveryResult>(
            null,
            allResults.error
        )
}
