package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.ObsaTixPlaceCreate
import org.kodein.type.TypeReference

/**
 * Anonymous subclass captures ObsaTixPlaceCreate.VM as a reified type token for Kodein
 * binding lookup.
 */
class ObsaTixPlaceCreateVmRef : TypeReference<ObsaTixPlaceCreate.VM>()
