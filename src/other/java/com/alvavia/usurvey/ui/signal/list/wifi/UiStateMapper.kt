/*
 * Turns a SignalListState into a UI-state action. Only the linked-on-top flag and the sort type
 * are copied over, and all other state is dropped.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.usurvey.model.ui.state.SignalListState
import com.alvavia.usurvey.ui.signal.list.wifi.SurveyListWifiPresenter.Actions
import io.reactivex.functions.Function

object UiStateMapper : Function<SignalListState, Actions.OnUIStateChangedAction> {
    override fun apply(it: SignalListState): Actions.OnUIStateChangedAction =
        Actions.OnUIStateChangedAction(
            it.wifiShowLinkedOnTop,
            it.wifiSortType
        )
}
