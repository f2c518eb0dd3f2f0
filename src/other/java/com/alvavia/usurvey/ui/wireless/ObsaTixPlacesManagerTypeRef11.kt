package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager
import org.kodein.type.TypeReference

/**
 * Carries the ObsaTixPlacesManager type at runtime, the same type as
 * ObsaTixPlacesManagerTypeRef.
 */
internal class ObsaTixPlacesManagerTypeRef11 : TypeReference<ObsaTixPlacesManager>()
