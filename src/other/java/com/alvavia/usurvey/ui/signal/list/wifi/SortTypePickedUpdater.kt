/*
 * Maps each picked sort type to the Completable returned when the presenter's uiStateManager is
 * given a SortTypePickedStateUpdate built from that event.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class SortTypePickedUpdater(private val presenter: SurveyListWifiPresenter)
    : Function<SortTypePickedEvent, CompletableSource> {
    override fun apply(event: SortTypePickedEvent): Completable = presenter.uiStateManager.updateSignalListState(
            SortTypePickedStateUpdate(event)
    )
}
