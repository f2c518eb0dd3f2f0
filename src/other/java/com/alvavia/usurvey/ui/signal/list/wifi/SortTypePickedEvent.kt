/*
 * Wraps one SignalListState.WifiSignalsSortType value in a UiEvent; two events with the same value
 * compare equal.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.usurvey.model.ui.state.SignalListState
import org.telnebex.view.model.UiEvent

data class SortTypePickedEvent(
    val sortType: SignalListState.WifiSignalsSortType
) : UiEvent
