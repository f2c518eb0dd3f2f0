package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager
import org.kodein.type.TypeReference

/**
 * Carries the ObsaTixPlacesManager type at runtime for lookup in the DI container.
 */
internal class ObsaTixPlacesManagerTypeRef : TypeReference<ObsaTixPlacesManager>()
