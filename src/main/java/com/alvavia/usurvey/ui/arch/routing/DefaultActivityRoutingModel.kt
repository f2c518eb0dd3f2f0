/*
 * Abstract view model base, both type parameters Nothing, implementing ActivityRoutingProvider.
 */
package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel

abstract class DefaultActivityRoutingModel : SealedViewModel<Nothing, Nothing>(), ActivityRoutingProvider
