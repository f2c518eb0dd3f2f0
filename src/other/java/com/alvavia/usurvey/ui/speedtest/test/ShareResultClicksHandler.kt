/*
 * On a share click, sends a share-result action to the view and then completes; the event's
 * content is not used.
 */
package com.alvavia.usurvey.ui.speedtest.test

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class ShareResultClicksHandler(private val viewModel: SpeedtestVM) : Function<SpeedtestUi.Event.ShareClicked, Completable> {
    override fun apply(event: SpeedtestUi.Event.ShareClicked): Completable = Completable.create {
        viewModel.dispatchToView(SpeedtestUi.Action.ShareResultAction())
        it.onComplete()
    }
}
