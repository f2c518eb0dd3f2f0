/*
 * Combines five stream values into one DeviceListModelData by casting each generic argument to a
 * concrete type, reordering them from apply's parameter order into the constructor's order.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.ui.state.DiscoveryListPersistentState

import io.reactivex.functions.Function5

internal class DeviceListDataCombiner<T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R : Any> : Function5<T1, T2, T3, T4, T5, R> {

    /**
     * The casts to DataResult, the persistent state, Boolean and NetworkConnection are checked at
     * runtime and throw ClassCastException on a wrong type, while the final cast to R is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(subnetScanFinished: T1, result: T2, uiState: T3, bssid: T4, connection: T5): R
            = DiscoveryListFragmentModelImpl.DeviceListModelData(
            result as DataResult<List<DiscoveryResult>>,
            uiState as DiscoveryListPersistentState,
            subnetScanFinished as Boolean,
            connection as NetworkConnection
    ) as R

}
