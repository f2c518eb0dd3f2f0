package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.functions.Function

/**
 * Filtering is active whenever the search query is not empty.
 */
internal object DiscoveryListPresenterUpdateSearchFilterTransformer1_2 :
    Function<NewSearchQueryEvent, DiscoveryListPresenter.Actions.OnListFilteringStateChange> {

    /**
     * A query of only spaces is not empty, so it still turns filtering on.
     */
    override fun apply(it: NewSearchQueryEvent): DiscoveryListPresenter.Actions.OnListFilteringStateChange {
        return DiscoveryListPresenter.Actions.OnListFilteringStateChange(it.query.isNotEmpty())
    }
}
