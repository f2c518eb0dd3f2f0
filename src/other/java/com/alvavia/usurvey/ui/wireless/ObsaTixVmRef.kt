package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix
import org.kodein.type.TypeReference

/**
 * Type token for ObsaTix.VM, distinct from the ObsaTixVM token below.
 */
class ObsaTixVmRef : TypeReference<ObsaTix.VM>()
