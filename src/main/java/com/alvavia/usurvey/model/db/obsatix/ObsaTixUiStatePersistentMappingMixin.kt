/*
 * Converts the UI state to and from its database row. The section is stored as a fixed string from
 * dbID and read back by matching that string against every Section value.
 */
package com.alvavia.usurvey.model.db.obsatix

import com.alvavia.usurvey.model.ui.state.UIStateDefaults
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixUIState

interface ObsaTixUiStatePersistentMappingMixin {

    fun ObsaTixUIState.toPersistent(): ObsaTixUiStatePersistent {
        return ObsaTixUiStatePersistent(
                id = ObsaTixUiStatePersistent.ID_DEFAULT,
                tutorialShown = tutorialShown,
                sectionId = this.section.dbID
        )
    }

    fun ObsaTixUiStatePersistent.toUiState(): ObsaTixUIState {
        return ObsaTixUIState(
                tutorialShown = tutorialShown,
                section = this.section
        )
    }

    /**
     * These strings are persisted, so changing one makes rows saved earlier map to the default
     * section.
     */
    val ObsaTix.Section.dbID: String
        get() = when (this) {
            ObsaTix.Section.SIGNAL -> "signal"
            ObsaTix.Section.THROUGHPUT -> "throughput"
            ObsaTix.Section.LATENCY -> "latency"
        }

    val ObsaTixUiStatePersistent.section: ObsaTix.Section
        get() {
            ObsaTix.Section.values().forEach { section ->
                if (section.dbID == this.sectionId) {
                    return section
                }
            }
            // An unknown or empty stored id falls back to the default section instead of failing.
            return UIStateDefaults.SIGNAL_MAPPER.section
        }
}
