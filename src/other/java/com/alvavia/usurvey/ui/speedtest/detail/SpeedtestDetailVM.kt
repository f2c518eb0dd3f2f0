/*
 * Backs the speedtest detail screen by handing state to a SpeedtestDetailStateOperator. On
 * creation and on each argument change it initializes the operator from the current params and
 * ignores AlreadyInitialized. Its view state streams the operator's testState under a
 * STARTED-bound, permanently cached flowable. Each progress or result state is written back into
 * params. On creation it also subscribes a stream that forces the app-to-app discovery popup
 * hidden, and it clears the operator when the view model is cleared.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.alvavia.lib.unimvvm2.viewmodel.streams.StreamCacheType
import com.alvavia.lib.unimvvm2.viewmodel.streams.lifecycleAwareFlowable
import com.alvavia.usurvey.ui.app.speedtest.test.SpeedtestDetail
import com.alvavia.usurvey.ui.speedtest.a2a.App2AppSpeedtestDiscoveryUIManager
import io.reactivex.Flowable

class SpeedtestDetailVM(
    private val speedtestDetailStateManager: SpeedtestDetailStateOperator,
    private val speedtestUIManager: App2AppSpeedtestDiscoveryUIManager,
) : SpeedtestDetail.VM() {

    /**
     * Subscribed only from hideApp2AppSpeedtestPopup, and built with Lifecycle.State.STARTED.
     */
    private val forceHiddenApp2AppSpeedtestPopupWhenStarted: Flowable<Unit> by lifecycleAwareFlowable(Lifecycle.State.STARTED) {
        speedtestUIManager.forceHiddenDiscoveryPopup().toFlowable<Unit>()
    }

    override fun onViewModelCreated() {
        hideApp2AppSpeedtestPopup()

        // With null params nothing is initialized, but the popup is still hidden first.
        val currentParams = params ?: return
        try {
            speedtestDetailStateManager.initialize(currentParams)
        } catch (err: SpeedtestDetailStateOperator.Error.AlreadyInitialized) {
            // ignore
        }
    }

    override fun onArgsChanged(args: Bundle) {
        super.onArgsChanged(args)

        // Runs after super.onArgsChanged, so it reads params once the base class has handled the
        // new bundle.
        val currentParams = params ?: return
        try {
            speedtestDetailStateManager.initialize(currentParams)
        } catch (err: SpeedtestDetailStateOperator.Error.AlreadyInitialized) {
            // ignore
        }
    }

    override fun onViewModelCleared() {
        super.onViewModelCleared()
        // The operator is cleared after the base class finishes its own cleanup.
        speedtestDetailStateManager.clear()
    }

    /**
     * A synchronous snapshot read straight from the operator, independent of the viewState stream.
     */
    override val currentViewState: SpeedtestDetail.State get() = speedtestDetailStateManager.currentTestState

    // Mirrors the current test state back into params so the screen can be restored
    override val viewState: Flowable<SpeedtestDetail.State> by lifecycleAwareFlowable(
        Lifecycle.State.STARTED,
        StreamCacheType.CACHE_PERMANENT
    ) {
        speedtestDetailStateManager.testState
            .map { it }
            .doOnNext { state ->
                if (state is SpeedtestDetail.State.Progress.Internet) {
                    params = SpeedtestDetail.Params.InternetSpeedtest()
                } else if (state is SpeedtestDetail.State.Progress.App2App) {
                    params = SpeedtestDetail.Params.App2App(
                        host = state.params.host,
                        port = state.params.port,
                        name = state.params.name,
                        model = state.params.model
                    )
                } else if (state is SpeedtestDetail.State.Progress.Lan) {
                    params = SpeedtestDetail.Params.LocalSpeedtest(state.params.host)
                } else if (state is SpeedtestDetail.State.Result) {
                    // The second argument is always false on this path.
                    params = SpeedtestDetail.Params.Result(state.params.resultId, false)
                }
            }
    }

    /**
     * Returns whatever the operator's oneStepBack reports.
     */
    override fun backPressed(): Boolean = speedtestDetailStateManager.oneStepBack()

    /**
     * PRIVATE
     */

    private fun hideApp2AppSpeedtestPopup() {
        // The subscription lasts until the view model is cleared.
        subscribeUntilOnCleared(forceHiddenApp2AppSpeedtestPopupWhenStarted)
    }

}
