/*
 * Fills every WifiChannelDetail.VM flow with one fixed value and ignores setFilter and
 * selectChannel, so the state never changes after construction. The band is 2.4 GHz with no
 * channels. There is one 20 MHz entry with the text Excellent and an empty item list.
 */
package com.ui.wifiman.ui.wifi.channel

import bands.BandChannels
import channels.ChannelFilter
import channels.ChannelFilterState
import channels.ChannelInfo
import channels.ChannelItem
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import liststate.ListState
import org.kodein.di.DI
import uimodel.UiText
import wifi.ChannelWidth
import wifi.WifiBand

class WifiChannelDetailPreviewVM: WifiChannelDetail.VM() {

    /**
     * Any read of di throws IllegalStateException.
     */
    override val di: DI
        get() = throw IllegalStateException()

    override val bandState = MutableStateFlow(BandChannels(WifiBand.GHZ_2_4, emptyList()))
    override val channelEntries = MutableStateFlow(listOf(ChannelInfo(ChannelWidth.MHZ_20, true, UiText.Plain("Excellent"))).toImmutableList())

    /**
     * This starts on the INTERFERE filter with an empty list.
     */
    override val filterState = MutableStateFlow(ChannelFilterState(ChannelFilter.INTERFERE, emptyList()))

    /**
     * Typed as StateFlow, so callers see items as read-only, unlike the other flows here, which
     * keep their MutableStateFlow type.
     */
    override val items: StateFlow<ListState<ChannelItem>> = MutableStateFlow<ListState<ChannelItem>>(
        ListState(emptyList()))
    override val title = MutableStateFlow(UiText.Plain("Channel 1"))

    override fun setFilter(filter: ChannelFilter) {

    }

    override fun selectChannel(id: String) {

    }
}
