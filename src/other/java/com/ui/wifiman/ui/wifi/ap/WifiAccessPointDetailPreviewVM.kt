/*
 * Implements WifiAccessPointDetail.VM with lateinit MutableStateFlow properties, empty refresh and
 * back handlers, and a di getter that throws. The private setters mean only this class can assign
 * the flows.
 */
package com.ui.wifiman.ui.wifi.ap

import apdetails.AccessPointDetails
import apinfo.AccessPointInfo
import apitems.AccessPointItem
import apstats.AccessPointStats
import bands.BandChannels
import kotlinx.coroutines.flow.MutableStateFlow
import liststate.ListState
import org.kodein.di.DI

class WifiAccessPointDetailPreviewVM : WifiAccessPointDetail.VM() {

    // These flows are declared but never assigned.
    override lateinit var detailTab: MutableStateFlow<DetailTab>
        private set
    override lateinit var apInfo: MutableStateFlow<AccessPointInfo>
        private set

    override lateinit var isLoading: MutableStateFlow<Boolean>
        private set

    override lateinit var bandState: MutableStateFlow<BandChannels>
        private set
    override lateinit var details: MutableStateFlow<AccessPointDetails?>
        private set
    override lateinit var stats: MutableStateFlow<AccessPointStats?>
        private set

    override lateinit var items: MutableStateFlow<ListState<AccessPointItem>>
        private set
    /**
     * Declaring Summary.Info where the contract asks for StateFlow<Summary> compiles because
     * StateFlow is covariant in its value type and Summary.Info is a Summary.
     */
    override lateinit var summary: MutableStateFlow<Summary.Info>
        private set

    override lateinit var isRefreshing: MutableStateFlow<Boolean>
        private set

    /**
     * Any read of di throws IllegalStateException. The handlers here never read it.
     */
    override val di: DI
        get() = throw IllegalStateException()

    override fun onBack() {

    }

    override fun onRefresh() {

    }


}
