package com.alvavia.usurvey.ui.arch.routing

import io.reactivex.Observable

/**
 * Source of the routing actions that the current activity carries out.
 */
interface ViewRoutingModel {
    fun observeActions(): Observable<ViewRouter.EventTranslator.Action>
}
