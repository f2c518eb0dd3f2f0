/*
 * Takes the connection's ipv4NetmaskPrefix value and wraps that Short in a DataResult; nothing
 * else from the network connection is carried forward.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import io.reactivex.functions.Function

internal object DiscoveryListPresenterObserveResultsTransformer1_1_1 :
    Function<NetworkConnection, DataResult<Short>> {

    override fun apply(it: NetworkConnection): DataResult<Short> {
        return DataResult(it.ipv4NetmaskPrefix)
    }
}
