/*
 * Declares the abstract model for a Wi-Fi channel detail screen. Read-only StateFlows carry the
 * screen's state, while setFilter and selectChannel take user input. Implementations own and
 * update the flows, and the actions object is looked up through Routes with directDi.
 */
package com.ui.wifiman.ui.wifi.channel

import bands.BandChannels
import channels.ChannelFilter
import channels.ChannelFilterState
import channels.ChannelInfo
import channels.ChannelItem
import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow
import liststate.ListState
import routes.Routes
import uimodel.UiText

class WifiChannelDetail {
    abstract class VM : StatefulKodeinViewModel() {
        // Resolved from the view model's DI on every access.
        protected val actions: WifiChannelDetailActions
            get() = Routes.WifiChannelDetailRoute.resolve(directDi)
        abstract val title: StateFlow<UiText>

        /**
         * ImmutableList gives collectors entries they cannot modify.
         */
        abstract val channelEntries: StateFlow<ImmutableList<ChannelInfo>>

        abstract val bandState: StateFlow<BandChannels>

        abstract val items: StateFlow<ListState<ChannelItem>>
        abstract val filterState: StateFlow<ChannelFilterState>


        abstract fun setFilter(filter: ChannelFilter)

        /**
         * A channel is chosen by its String id rather than by a position in items.
         */
        abstract fun selectChannel(id: String)
    }


}
