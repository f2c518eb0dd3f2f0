/*
 * Returns a copy of the persistent list state whose sortType is taken from the event, keeping
 * every other field unchanged.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.ui.state.DiscoveryListPersistentState

internal class SortTypeUpdate(
    private val event: DiscoveryListFragmentModel.Event.SortTypeChanged
) : (DiscoveryListPersistentState) -> DiscoveryListPersistentState {

    override fun invoke(state: DiscoveryListPersistentState) = state.copy(sortType = event.sortyType)

}
