package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix

/**
 * The signal mapper's sections, as its stored UI state (ObsaTixUIState, model/db/obsatix) names
 * them. ObsaTix.java beside this file is another version of the screen (not in the build) that
 * calls them ObsaTixSection; whoever joins that screen merges the two.
 */
object ObsaTix {
    enum class Section { SIGNAL, THROUGHPUT, LATENCY }
}
