/*
 * Builds the speedtest result screen and links it both ways to the primary view model. View-model
 * streams are observed while the view is started and pushed into parts of SpeedtestResultUI.
 * Clicks, list events and the ISP switch become SpeedtestResult.Request values dispatched back. Rx
 * subscriptions end when the view is destroyed.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.result

import android.os.Bundle
import androidx.core.view.isVisible
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.view.forms.FormUpdateMixin
import com.alvavia.usurvey.ui.view.list.KeyValueSingleLineCompactAdapter

class SpeedtestResultFragment : SpeedtestResult.F(), FormUpdateMixin {

    /**
     * Mutable state required by FormUpdateMixin, used around processOutsideFormChange.
     */
    override var isFormChangeOngoing: Boolean = false
    /**
     * Set inside viewFactory; reading it before then throws.
     */
    lateinit var ui: SpeedtestResultUI

    override fun viewFactory(savedInstanceState: Bundle?) = buildUi {
        ui = SpeedtestResultUI(it)

        primaryViewModel.networkInfo.observeStarted { ui.header.updateNetworkInfo(it) }

        ui.header.toolbar.navigationClicked()
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { activity?.onBackPressed() }

        primaryViewModel.completationHeaderVisible.observeStarted { ui.speedtestCompleteSubheader.isVisible = it }
        primaryViewModel.note.observeStarted { ui.infoNoteUI.update(it) }

        primaryViewModel.info.observeStarted { ui.resultItem.update(it) }
        // Only the first destructured component of each emission reaches updateTopology.
        primaryViewModel.topology.observeStarted { (model) ->
            ui.updateTopology(model)
        }
        primaryViewModel.additionalInfo.observeStarted { ui.updateInfoList(it) }
        ui.keyValueAdapter.events
            .map {
                // Each adapter click becomes an InfoItemClicked request carrying the clicked
                // item's id.
                when (it) {
                    is KeyValueSingleLineCompactAdapter.Event.ItemClicked -> SpeedtestResult.Request.InfoItemClicked(it.id)
                }
            }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        // Observed through viewLifecycleOwner rather than observeStarted; the divider shows only
        // when the form is visible.
        primaryViewModel.shareWithIsp.observeForm(viewLifecycleOwner) { ispForm ->
            ui.ispReportDivider.isVisible = ispForm.visible
            ui.ispReport.update(ispForm)
        }
        ui.ispReport.switch.setOnCheckedChangeListener { _, isChecked ->
            processOutsideFormChange {
                primaryViewModel.dispatchToViewModel(SpeedtestResult.Request.IspReportEnabledChanged(isChecked))
            }
        }

        primaryViewModel.feedbackState.observeStarted { ui.updateFeedbackState(it) }
        // Each tap maps to a fixed request with no throttling, so repeated taps dispatch repeated
        // requests.
        ui.btnSatisfied.button.clicks()
            .map {
                SpeedtestResult.Request.Feedback.Satisfied
            }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        ui.btnUnsatisfied.button.clicks()
            .map {
                SpeedtestResult.Request.Feedback.Unsatisfied
            }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        primaryViewModel.shareButtonState.observeStarted { ui.btnShareResult.update(it) }
        ui.btnShareResult.button.clicks()
            .map {
                SpeedtestResult.Request.ShareResult
            }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

        // The built UI object is what buildUi receives as the fragment's view.
        return@buildUi ui
    }

}
