/*
 * Kodein type token for the concrete ObsaTixChartMarkersImpl class rather than its interface.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixChartMarkersImpl
import org.kodein.type.TypeReference

class ObsaTixChartMarkersImplRef : TypeReference<ObsaTixChartMarkersImpl>()
