/*
 * Supplies a stream of translated routing actions for a view.
 */
package com.alvavia.usurvey.ui.arch.routing

import io.reactivex.Observable

interface ActivityRoutingProvider {
    fun observeIntents(): Observable<ActivityRouter.EventTranslator.Action>
}
