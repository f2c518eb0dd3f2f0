/*
 * Turns a filter query change into a Completable that, on each subscription, hands the query to
 * the model's filter and then completes.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class SearchQueryChangeHandler(
    private val impl: DiscoveryListFragmentModelImpl
) : Function<DiscoveryListFragmentModel.Event.FilterQueryChanged, CompletableSource> {

    override fun apply(event: DiscoveryListFragmentModel.Event.FilterQueryChanged): Completable = Completable.create { emitter ->
        impl.filter.updateFilter(event.query)
        emitter.onComplete()
    }

}
