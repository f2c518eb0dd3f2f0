/*
 * A function object that returns a copy of the settings with the tab state set to the tab given at
 * construction, keeping the other fields of the copy.
 */
package com.alvavia.usurvey.ui.obsatix

import com.ui.wifiman.ui.obsatix.ObsaTixTab
import mappersettings.ObsaTixSettings

internal class TabStateUpdater(
    private val tab: ObsaTixTab
) : (ObsaTixSettings) -> ObsaTixSettings {

    override fun invoke(it: ObsaTixSettings): ObsaTixSettings {
        val tabState = when (tab) {
            ObsaTixTab.SIGNAL -> ObsaTixSettings.Tab.SIGNAL
            ObsaTixTab.THROUGHPUT -> ObsaTixSettings.Tab.THROUGHPUT
            ObsaTixTab.LATENCY -> ObsaTixSettings.Tab.LATENCY
        }
        return it.copy(tabState = tabState)
    }
}
