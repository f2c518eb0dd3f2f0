/*
 * Base view model over Any types that also supplies routing actions.
 */
package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel

abstract class ActivityRoutingVM : SealedViewModel<Any, Any>(), ActivityRoutingProvider
