/*
 * Copies the persisted list preferences into the toolbar model, so the toolbar reflects the saved
 * sort type and favorites placement.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.ui.state.DiscoveryListPersistentState
import io.reactivex.functions.Function

object ToolbarModelMapper : Function<DiscoveryListPersistentState, DiscoveryListFragmentModel.ToolbarModel> {

    override fun apply(it: DiscoveryListPersistentState): DiscoveryListFragmentModel.ToolbarModel {
        return DiscoveryListFragmentModel.ToolbarModel(
            sorting = it.sortType,
            showFavoriteDevicesSeparately = it.favoritesOnTop
        )
    }

}
