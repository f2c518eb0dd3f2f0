package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class ObsaTixPlacesManagerRef11 : TypeReference<ObsaTixPlacesManager>()
