package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixChartMarkers
import org.kodein.type.TypeReference

/**
 * Interface token for ObsaTixChartMarkers; the Impl is keyed separately.
 */
class ObsaTixChartMarkersRef : TypeReference<ObsaTixChartMarkers>()
