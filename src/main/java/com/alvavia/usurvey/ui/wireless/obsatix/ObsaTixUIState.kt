package com.alvavia.usurvey.ui.wireless.obsatix

import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix

/**
 * The signal mapper's stored UI state: whether its tutorial was shown and the section on screen.
 */
data class ObsaTixUIState(
    val tutorialShown: Boolean,
    val section: ObsaTix.Section
)
