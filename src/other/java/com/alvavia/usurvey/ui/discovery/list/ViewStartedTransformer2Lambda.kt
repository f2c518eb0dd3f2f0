/*
 * For each discovery-list state, builds a stream combining sorted discovery results, filter
 * changes and the network's range prefix length. Each combination goes to
 * ViewStartedTransformer2Combine, which turns it into an Action.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.discovery.DiscoveryResult
import com.alvavia.usurvey.model.ui.state.DiscoveryListState
import com.alvavia.usurvey.model.ui.state.DiscoveryListState.SortType.IP
import com.alvavia.usurvey.model.ui.state.DiscoveryListState.SortType.MAC
import com.alvavia.usurvey.model.ui.state.DiscoveryListState.SortType.NAME
import com.alvavia.usurvey.model.ui.state.DiscoveryListState.SortType.VENDOR
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.telnebex.state.model.Action

internal class ViewStartedTransformer2Lambda(
    internal val parent: ViewStartedTransformer2Apply
) : Function<DiscoveryListState, Observable<Action>> {

    override fun apply(discoveryListState: DiscoveryListState): Observable<Action> {
        val presenter = parent.parent.presenter
        // combineLatest emits nothing until all three sources have emitted once. After that it
        // emits on any source's new value, paired with the latest values of the other two. Each
        // source subscribes on the io scheduler. Range prefix lengths are deduplicated, so network
        // updates that keep the same length do not trigger a new combination.
        return Observable.combineLatest(

            presenter.discoveryManager
                .observeResults(
                    when (discoveryListState.sortType) {
                        // The sort type picks the comparator that observeResults uses. The when
                        // covers all four sort types, so a new sort type fails compilation here
                        // until it is mapped.
                        IP -> DiscoveryResult.COMPARATOR_IP
                        MAC -> DiscoveryResult.COMPARATOR_MAC
                        NAME -> DiscoveryResult.COMPARATOR_NAME
                        VENDOR -> DiscoveryResult.COMPARATOR_VENDOR
                    }
                )
                .subscribeOn(Schedulers.io()),

            presenter.filter.observeChanges()
                .subscribeOn(Schedulers.io()),

            presenter.networkConnectionManager.observe()
                .subscribeOn(Schedulers.io())
                .map(DiscoveryListPresenter::getRangePrefixLength)
                .distinctUntilChanged(),

            ViewStartedTransformer2Combine(this))
    }
}
