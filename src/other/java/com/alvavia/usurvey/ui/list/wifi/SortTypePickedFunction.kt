/*
 * Maps each sort-type pick event to the Completable that stores its sort type through the
 * presenter's UI-state manager.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class SortTypePickedFunction(private val presenter: SurveyListWifiPresenter) : Function<SortTypePickedEvent, CompletableSource> {
    override fun apply(event: SortTypePickedEvent): Completable =
            presenter.uiStateManager.updateSurveyWifiListSortType(event.sortType)
}
