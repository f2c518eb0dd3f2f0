/*
 * Converts the stored settings tab into the matching ObsaTixTab one to one, the reverse of what
 * TabStateUpdater writes into the settings.
 */
package com.alvavia.usurvey.ui.obsatix

import com.ui.wifiman.ui.obsatix.ObsaTixTab
import mappersettings.ObsaTixSettings
import pu.n_2

internal object TabFromStateMapper : n_2<ObsaTixSettings, ObsaTixTab> {

    private fun toTab(it: ObsaTixSettings): ObsaTixTab = when (it.tabState) {
        ObsaTixSettings.Tab.SIGNAL -> ObsaTixTab.SIGNAL
        ObsaTixSettings.Tab.THROUGHPUT -> ObsaTixTab.THROUGHPUT
        ObsaTixSettings.Tab.LATENCY -> ObsaTixTab.LATENCY
    }

    override fun apply(o: ObsaTixSettings) = toTab(o)
}
