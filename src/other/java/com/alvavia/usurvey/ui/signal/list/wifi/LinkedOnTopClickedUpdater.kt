/*
 * Maps each linked-on-top click to the Completable returned when the presenter's uiStateManager is
 * given a LinkedOnTopClickedStateUpdate built from that event.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class LinkedOnTopClickedUpdater(private val presenter: SurveyListWifiPresenter)
    : Function<LinkedOnTopClickedEvent, CompletableSource> {
    override fun apply(event: LinkedOnTopClickedEvent): Completable = presenter.uiStateManager.updateSignalListState(
            LinkedOnTopClickedStateUpdate(event)
    )
}
