/*
 * Pure state update that returns a copy of SignalListState with wifiShowLinkedOnTop set to the
 * event's enabled flag.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.usurvey.model.ui.state.SignalListState

internal class LinkedOnTopClickedStateUpdate(private val event: LinkedOnTopClickedEvent) : (SignalListState) -> SignalListState {
    override fun invoke(state: SignalListState): SignalListState = state.copy(wifiShowLinkedOnTop = event.enabled)
}
