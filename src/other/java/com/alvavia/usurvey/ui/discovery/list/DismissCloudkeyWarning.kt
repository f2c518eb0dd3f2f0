/*
 * Returns a copy of the list state with its first constructor property set to true.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.ui.state.DiscoveryListState

internal object DismissCloudkeyWarning : (DiscoveryListState) -> DiscoveryListState {

    override fun invoke(state: DiscoveryListState) = state.copy(true)

}
