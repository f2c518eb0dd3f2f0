/*
 * Defines an abstract screen model that publishes access point data only as read-only StateFlows
 * and takes user input through refresh and back handlers. Subclasses decide how each flow is
 * filled and updated. The actions object is looked up through Routes using the model's directDi.
 */
package com.ui.wifiman.ui.wifi.ap

import apactions.WifiAccessPointDetailActions
import apdetails.AccessPointDetails
import apinfo.AccessPointInfo
import apitems.AccessPointItem
import apstats.AccessPointStats
import bands.BandChannels
import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import liststate.ListState
import routes.Routes

class WifiAccessPointDetail {
    abstract class VM : StatefulKodeinViewModel() {
        // Resolved from the view model's DI on every access.
        protected val actions: WifiAccessPointDetailActions
            get() = Routes.WifiAccessPointDetailRoute.resolve(directDi)

        abstract val apInfo: StateFlow<AccessPointInfo>

        abstract val summary: StateFlow<Summary>

        abstract val detailTab: StateFlow<DetailTab>

        abstract val items: StateFlow<ListState<AccessPointItem>>

        abstract val bandState: StateFlow<BandChannels>

        abstract val isLoading: StateFlow<Boolean>
        /**
         * Stats and details are nullable, so an implementation can publish null until it has data
         * for them.
         */
        abstract val stats: StateFlow<AccessPointStats?>

        abstract val details: StateFlow<AccessPointDetails?>
        /**
         * This flag is kept apart from isLoading, so the two can be set on their own.
         */
        abstract val isRefreshing: StateFlow<Boolean>

        abstract fun onRefresh()

        abstract fun onBack()


    }
}
