/*
 * Declares the place detail view model contract: a title flow, a list of place stats, a refresh
 * call, and a navigator that subclasses can reach.
 */
package com.ui.wifiman.ui.obsatix

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import navigation.Routes
import signalmap.PlaceStat
import uitext.UiText

object ObsaTixPlaceDetail {
    abstract class VM : StatefulKodeinViewModel() {
        abstract val title: StateFlow<UiText>
        abstract val items: StateFlow<List<PlaceStat>>

        /**
         * Computed on every read by passing this view model's navigationArgs() to the router's
         * navigator.
         */
        protected val placeNavigator: PlaceNavigator
            get() = Routes.ObsaTixRouter.navigator(navigationArgs())

        abstract fun refresh()
    }
}
