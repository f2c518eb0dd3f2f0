/*
 * Maps each expand-toolbar click to a Completable that flips the shared toolbar-expanded flag held
 * by the model, then completes.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

private class ExpandToolbarMapper(
    private val impl: SpeedtestBoardFragmentModelImpl
) : Function<SpeedtestBoardFragmentModel.Event.ExpandToolbarClicked, CompletableSource> {

    override fun apply(t: SpeedtestBoardFragmentModel.Event.ExpandToolbarClicked): Completable {
        // The toggle runs only on subscribe; a subject with no value yet counts as false, so the
        // first click emits true.
        return Completable.create { emitter ->
            impl.toolbarExpandedSubject.onNext(!(impl.toolbarExpandedSubject.value ?: false))
            emitter.onComplete()
        }
    }
}
