/*
 * Builds the place-detail screen's view and wires it both ways to the primary view model. Toolbar
 * action clicks go to the view model, while toolbar state and key/value rows come back into the
 * UI. The close icon dismisses the screen directly, and a Dismiss event from the view model also
 * dismisses it, but only while the screen is resumed.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places

import android.os.Bundle
import android.view.View

import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi

import io.reactivex.android.schedulers.AndroidSchedulers

class ObsaTixPlaceDetailFragment : ObsaTixPlaceDetail.Fragment() {

    lateinit var ui: ObsaTixPlaceDetailUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        ui = ObsaTixPlaceDetailUI(it)
        ui.header.navigationClicked()
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { dismiss() }
        primaryViewModel.toolbarModel.observeStarted(ui.header::update)
        ui.header.actionClicked()
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }
        primaryViewModel.values
                .observeStarted(ui.valuesAdapter::update)
        ui
    }

    override fun onResume() {
        super.onResume()
        // The subscription is tied to PAUSED, so it is made again on each resume and is not kept
        // across pauses.
        primaryViewModel
                .viewModelEvents(ObsaTixPlaceDetail.Event.Dismiss::class.java, AndroidSchedulers.mainThread())
                .subscribeUntil(DisposalState.PAUSED) { dismiss() }
    }

}
