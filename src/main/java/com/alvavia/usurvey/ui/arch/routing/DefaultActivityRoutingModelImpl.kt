/*
 * Feeds each router event through the translator and emits the resulting actions as this view
 * model's intent stream.
 */
package com.alvavia.usurvey.ui.arch.routing

import io.reactivex.Observable
import timber.log.Timber

class DefaultActivityRoutingModelImpl(
    val viewRouter: ActivityRouter,
    val routingEventTranslator: ActivityRouter.EventTranslator
) : ActivityRoutingVM() {

    override fun onViewModelCreated() {
        // no logic
    }

    override fun observeIntents(): Observable<ActivityRouter.EventTranslator.Action> {
        // flatMapMaybe merges the translations, so an empty result emits nothing; an error is
        // logged and turned into completion, which keeps the router stream alive.
        return viewRouter.observe()
            .flatMapMaybe { event ->
                routingEventTranslator.translateRouterEventToIntent(event)
                    .doOnError { Timber.e(it) }
                    .onErrorComplete()
            }
    }
}
