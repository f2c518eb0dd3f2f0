package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.ObsaTixPlaceDetail
import org.kodein.type.TypeReference

/**
 * Captures ObsaTixPlaceDetail.VM as a type token so Kodein can bind and retrieve it.
 */
class ObsaTixPlaceDetailVmRef : TypeReference<ObsaTixPlaceDetail.VM>()
