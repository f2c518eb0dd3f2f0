package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixFeatureDescription
import org.kodein.type.TypeReference

/**
 * Type token for ObsaTixFeatureDescription.VM, used as a Kodein binding key.
 */
class ObsaTixFeatureDescriptionVmRef : TypeReference<ObsaTixFeatureDescription.VM>()
