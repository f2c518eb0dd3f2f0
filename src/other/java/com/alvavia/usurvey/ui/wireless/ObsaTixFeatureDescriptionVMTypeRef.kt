package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixFeatureDescriptionVM
import org.kodein.type.TypeReference

/**
 * Carries the ObsaTixFeatureDescriptionVM type at runtime, since generic arguments are
 * otherwise erased.
 */
internal class ObsaTixFeatureDescriptionVMTypeRef : TypeReference<ObsaTixFeatureDescriptionVM>()
