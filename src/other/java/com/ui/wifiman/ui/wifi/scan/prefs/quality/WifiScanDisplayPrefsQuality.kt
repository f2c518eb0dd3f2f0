package com.ui.wifiman.ui.wifi.scan.prefs.quality

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow

/**
 * Holder type whose only member is the nested view model contract for the quality display
 * preference screen.
 */
abstract class WifiScanDisplayPrefsQuality {
    abstract class VM : StatefulKodeinViewModel() {
        /**
         * The [QualityPrefType] options the user can select from.
         */
        abstract val types: StateFlow<ImmutableList<QualityPrefType>>

        /**
         * Called when the user has selected a different [QualityPrefType].
         */
        abstract fun onTypeSelected(type: QualityPrefType)
    }
}
