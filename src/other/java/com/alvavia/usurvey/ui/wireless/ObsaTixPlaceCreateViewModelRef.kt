package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixPlaceCreateVM
import org.kodein.type.TypeReference

/**
 * Type token for ObsaTixPlaceCreateVM, the type returned by
 * ObsaTixPlaceCreateViewModelCreator.
 */
class ObsaTixPlaceCreateViewModelRef : TypeReference<ObsaTixPlaceCreateVM>()
