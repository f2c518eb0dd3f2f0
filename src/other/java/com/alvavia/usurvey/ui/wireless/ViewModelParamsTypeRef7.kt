/*
 * Records ViewModelParams as a Kodein type token, the same type as the other numbered tokens.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import org.kodein.type.TypeReference

internal class ViewModelParamsTypeRef7 : TypeReference<ViewModelParams>()
