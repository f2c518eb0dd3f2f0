/*
 * Returns a copy of the persistent list state whose showFavoritesOnTop comes from the event's
 * enabled flag, keeping all other fields.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.ui.state.DiscoveryListPersistentState

internal class ShowFavoritesOnTopUpdate(
    private val event: DiscoveryListFragmentModel.Event.ShowFavoritesOnTopChanges
) : (DiscoveryListPersistentState) -> DiscoveryListPersistentState {

    override fun invoke(state: DiscoveryListPersistentState) = state.copy(showFavoritesOnTop = event.enabled)

}
