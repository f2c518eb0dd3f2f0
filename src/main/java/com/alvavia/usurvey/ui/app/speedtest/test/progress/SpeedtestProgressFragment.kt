/*
 * Builds the speedtest progress screen and binds each primaryViewModel stream to a part of
 * SpeedtestProgressUI, with every subscription lasting until the view is destroyed. Data flows one
 * way, from the view model streams into the ui widgets, and toolbar navigation clicks are passed
 * to the activity's back handling. The speed value fades in and out with an animated transition.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.progress

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.alvavia.lib.utils.view.setInvisible
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.textConsumer

abstract class SpeedtestProgressFragment : SpeedtestProgress.F() {

    /**
     * Assigned only inside viewFactory, so reading it before the view is built throws.
     */
    lateinit var ui: SpeedtestProgressUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        ui = SpeedtestProgressUI(it)
        primaryViewModel.networkInfo.subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.header.updateNetworkInfo(it) }
        ui.header.toolbar.navigationClicked().subscribeUntil(DisposalState.VIEW_DESTROYED) { activity?.onBackPressed() }
        primaryViewModel.connectionInfo.subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.unifiWifiInfo.update(it) }
        primaryViewModel.title.subscribeUntil(DisposalState.VIEW_DESTROYED, ui.title.textConsumer(false))
        primaryViewModel.titleColor.subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.title.setTextColor(it) }
        primaryViewModel.speed.subscribeUntil(DisposalState.VIEW_DESTROYED) { speed ->
            when {
                // The first non-hidden reading while the speed view is not visible fades it in.
                // Later readings take the plain text-update branch below, and Text.Hidden fades it
                // out.
                speed !is Text.Hidden && ui.speed.visibility != View.VISIBLE -> {
                    // fade the speed value in before showing the first reading
                    val speedView: View = ui.speed
                    val transition = AutoTransition().addTarget(speedView)
                    val group = speedView.parent as ViewGroup
                    // Ending any running transition on the parent first means a new fade starts
                    // from the current state instead of overlapping a half-finished one.
                    TransitionManager.endTransitions(group)
                    // This must run before the visibility change so the change is captured and
                    // animated.
                    TransitionManager.beginDelayedTransition(group, transition)
                    ui.speed.setVisible()
                    ui.speed.setText(speed, true, 4)
                }
                // The view is already visible, so only its text changes, with no animation.
                speed !is Text.Hidden -> ui.speed.setText(speed, true, 4)
                else -> {
                    val speedView: View = ui.speed
                    val transition = AutoTransition().addTarget(speedView)
                    val group = speedView.parent as ViewGroup
                    TransitionManager.endTransitions(group)
                    TransitionManager.beginDelayedTransition(group, transition)
                    ui.speed.setInvisible()
                }
            }
        }
        primaryViewModel.speedUnit.subscribeUntil(DisposalState.VIEW_DESTROYED, ui.unit.textConsumer(false))
        primaryViewModel.flowIndicator.subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.flowIndicator.update(it) }
        primaryViewModel.serverProvider.subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.updateProviderInfo(it) }
        primaryViewModel.chartData.subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.updateChart(it) }
        primaryViewModel.chartVisible.subscribeUntil(DisposalState.VIEW_DESTROYED) { ui.updateChartVisibilityAnimated(it) }
        ui
    }

}
