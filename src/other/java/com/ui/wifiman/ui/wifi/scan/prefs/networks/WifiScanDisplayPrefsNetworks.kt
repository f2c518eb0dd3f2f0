package com.ui.wifiman.ui.wifi.scan.prefs.networks

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow

/**
 * Holder type whose only member is the nested view model contract for the networks display
 * preference screen.
 */
abstract class WifiScanDisplayPrefsNetworks {
    abstract class VM : StatefulKodeinViewModel() {
        /**
         * The [NetworksPrefType] options the user can select from.
         */
        abstract val types: StateFlow<ImmutableList<NetworksPrefType>>

        /**
         * Called when the user has selected a different [NetworksPrefType].
         */
        abstract fun onTypeSelected(type: NetworksPrefType)
    }
}
