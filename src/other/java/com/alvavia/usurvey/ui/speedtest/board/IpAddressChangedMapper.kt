/*
 * Wraps a connection's IPv4 host address in a DataResult; the data is null when there is no IPv4
 * address or IP.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.network.connection.NetworkConnection

import io.reactivex.functions.Function

private object IpAddressChangedMapper : Function<NetworkConnection, DataResult<String?>> {
    override fun apply(it: NetworkConnection): DataResult<String?> {
        return DataResult(
            data = it.ipv4Address?.ip?.hostAddress
        )
    }
}
