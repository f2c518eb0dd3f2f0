/*
 * Projects a discovery list UI state down to its sort type, wrapped in an OnUIStateChangedAction;
 * every other field of the state is dropped.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.ui.state.DiscoveryListState
import io.reactivex.functions.Function

internal object DiscoveryListPresenterUiStateTransformer1_1 :
    Function<DiscoveryListState, DiscoveryListPresenter.Actions.OnUIStateChangedAction> {

    override fun apply(it: DiscoveryListState): DiscoveryListPresenter.Actions.OnUIStateChangedAction {
        return DiscoveryListPresenter.Actions.OnUIStateChangedAction(it.sortType)
    }
}
