/*
 * Defines the contract for a Wi-Fi network list screen. Event subclasses carry user input such as
 * filter text, a sort choice, toggles, a tapped network, and requests to enable Wi-Fi, location or
 * permission. Subclasses expose two separate streams per Context: toolbarModel for the sort and
 * toggle settings, and listModel for a Progress, Results or Empty state.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import android.content.Context
import android.graphics.drawable.Drawable
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.ui.state.SignalListState.WifiSignalsSortType
import io.reactivex.Observable

abstract class WifiListFragmentModel : SealedViewModel<WifiListFragmentModel.Event, Any>() {

    sealed class Event {
        class FilterQueryChanged(val query: String) : Event()
        class SortTypeChanged(val sortyType: WifiSignalsSortType) : Event()
        class LinkedOnTopChanged(val enabled: Boolean) : Event()
        class ShowHiddenNetworksChanged(val enabled: Boolean) : Event()
        class NetworkClicked(val network: WifiNetwork) : Event()
        class WifiEnableClicked : Event()
        class LocationProviderEnableClicked : Event()
        class LocationPermissionClicked : Event()
        class LocationDescriptionClicked : Event()
    }

    abstract fun toolbarModel(context: Context): Observable<ToolbarModel>

    /**
     * Every field defaults to null, so a ToolbarModel can be built with only some of its settings
     * given.
     */
    data class ToolbarModel(
        val sortType: WifiSignalsSortType? = null,
        val linkedOnTop: Boolean? = null,
        val showHiddenNetworks: Boolean? = null
    )

    abstract fun listModel(context: Context): Observable<ListModel>

    sealed class ListModel {
        class Progress : ListModel()

        // Keeps linkedOnTop beside the networks, so two Results holding the same list but a
        // different linkedOnTop value compare unequal.
        data class Results(
            val scanResults: List<WifiNetwork>,
            val linkedOnTop: Boolean
        ) : ListModel()

        data class Empty(
            val icon: Drawable,
            val title: String,
            val message: String,
            val enableWifiVisible: Boolean,
            val enabledLocationProviderVisible: Boolean,
            val locationPermissionButtonVisible: Boolean,
            val bottomLinkText: String?
        ) : ListModel()

        // Only results and empty states compare by content; any other state never equals anything
        override fun equals(other: Any?): Boolean {
            return when {
                // With other smart-cast to Results, == calls the data class's generated
                // field-by-field equals rather than re-entering this method.
                other is Results && this is Results -> other == this
                other is Empty && this is Empty -> other == this
                else -> false
            }
        }
    }
}
