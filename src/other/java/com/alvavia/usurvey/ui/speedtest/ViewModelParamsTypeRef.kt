/*
 * Captures ViewModelParams as a runtime type for Kodein lookups.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import org.kodein.type.TypeReference

class ViewModelParamsTypeRef: TypeReference<ViewModelParams>()
