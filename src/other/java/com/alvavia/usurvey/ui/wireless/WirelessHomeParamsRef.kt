/*
 * Kodein type token for ViewModelParams, the same captured type as ObsaTixParamsRef.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import org.kodein.type.TypeReference

class WirelessHomeParamsRef : TypeReference<ViewModelParams>()
