package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixPlaceDetailVM
import org.kodein.type.TypeReference

/**
 * Type token for ObsaTixPlaceDetailVM, the type returned by
 * ObsaTixPlaceDetailViewModelCreator.
 */
class ObsaTixPlaceDetailViewModelRef : TypeReference<ObsaTixPlaceDetailVM>()
