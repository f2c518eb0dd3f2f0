/*
 * Pure state update that returns a copy of SignalListState with wifiSortType replaced by the sort
 * type that was picked.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.usurvey.model.ui.state.SignalListState

internal class SortTypePickedStateUpdate(private val event: SortTypePickedEvent) : (SignalListState) -> SignalListState {
    override fun invoke(state: SignalListState): SignalListState = state.copy(wifiSortType = event.sortType)
}
