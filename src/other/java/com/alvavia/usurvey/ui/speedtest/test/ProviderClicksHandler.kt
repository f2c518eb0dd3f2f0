/*
 * Handles a provider click by reading the current test data once and, if a provider URL is
 * present, posting a router event that opens it in the browser.
 */
package com.alvavia.usurvey.ui.speedtest.test

import com.alvavia.usurvey.ui.arch.routing.OpenLinkInBrowser
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class ProviderClicksHandler(private val viewModel: SpeedtestVM) : Function<SpeedtestUi.Event.ProviderClicked, Completable> {
    /**
     * firstOrError takes only the first emitted data, so later updates are ignored; if the stream
     * completes empty, the Completable fails with NoSuchElementException.
     */
    override fun apply(event: SpeedtestUi.Event.ProviderClicked): Completable = viewModel.speedtestSpeedtestData
            .firstOrError()
            .flatMapCompletable(ProviderLinkCompletableMapper())

    private inner class ProviderLinkCompletableMapper : Function<SpeedtestVM.SpeedtestData, CompletableSource> {
        override fun apply(data: SpeedtestVM.SpeedtestData): CompletableSource {
            return if (data.serverProviderUrl != null) {
                viewModel.viewRouter.postRouterEvent(OpenLinkInBrowser(data.serverProviderUrl.toString()))
            } else {
                // With no URL the click does nothing and completes at once.
                Completable.complete()
            }
        }
    }
}
