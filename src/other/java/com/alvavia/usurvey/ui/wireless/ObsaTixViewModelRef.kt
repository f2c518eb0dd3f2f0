package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixVM
import org.kodein.type.TypeReference

/**
 * Type token for ObsaTixVM, the type returned by ObsaTixViewModelCreator.
 */
class ObsaTixViewModelRef : TypeReference<ObsaTixVM>()
