/*
 * Kodein type token that captures ViewModelParams, the same type as the other params tokens.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import org.kodein.type.TypeReference

class ObsaTixParamsRef : TypeReference<ViewModelParams>()
