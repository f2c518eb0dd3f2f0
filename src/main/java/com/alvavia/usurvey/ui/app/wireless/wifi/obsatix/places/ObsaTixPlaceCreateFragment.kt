/*
 * Builds the place-creation screen's view and links it to the view model in both directions. Taps
 * on navigation and toolbar actions, name edits, the keyboard's Done key and picks from the
 * latest-places list become requests sent through primaryViewModel.dispatchToViewModel. The
 * toolbar, the name counter limit and the latest-places list are updated from view model data.
 * Streams set up while building the view end when it is destroyed, while the dismiss-event
 * subscription is made again on each resume and ends on pause.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.Observer

import com.jakewharton.rxbinding2.widget.editorActionEvents
import com.jakewharton.rxbinding2.widget.textChanges
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

class ObsaTixPlaceCreateFragment : ObsaTixPlaceCreate.Fragment() {

    /**
     * Assigned only inside viewFactory, so reading it before the view is built throws.
     */
    lateinit var ui: ObsaTixPlaceCreateUI

    override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
        ui = ObsaTixPlaceCreateUI(it)

        ui.header.navigationClicked()
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { dismiss() }

        primaryViewModel.toolbarModel.observeStarted(Observer(ui.header::update))

        ui.header.actionClicked()
                .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                    primaryViewModel.dispatchToViewModel(it)
                }

        // A null limit turns the counter off; a limit of 40 turns it on and sets the maximum
        // length to 40.
        primaryViewModel.customNameCounterMax.observeStarted(Observer<NullableValue<Int>> { (counterMax) ->
            ui.nameEdit.isCounterEnabled = (counterMax != null)
            if (counterMax != null) {
                ui.nameEdit.counterMaxLength = counterMax
            }
        })

        // Each text change is sent as a CustomNameChanged request carrying the full current text.
        ui.nameEdit.editText!!.textChanges()
                .map { ObsaTixPlaceCreate.Request.CustomNameChanged(it.toString()) }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                    primaryViewModel.dispatchToViewModel(it)
                }

        // Only IME_ACTION_DONE becomes KeyboardDone; any other action is dropped because it maps
        // to an empty Maybe.
        ui.nameEdit.editText!!.editorActionEvents()
                .map { it.actionId() }
                .flatMapMaybe {
                    if (it == EditorInfo.IME_ACTION_DONE) Maybe.just(ObsaTixPlaceCreate.Request.KeyboardDone)
                    else Maybe.empty()
                }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                    primaryViewModel.dispatchToViewModel(it)
                }

        primaryViewModel.latestPlaces.observeStarted(Observer(ui.latestPlacesAdapter::update))

        // A clicked item's id is sent to the view model as PlaceSelected.
        ui.latestPlacesAdapter.events
                .map {
                    when (it) {
                        is PlacePickerAdapter.Event.ItemClicked -> ObsaTixPlaceCreate.Request.PlaceSelected(it.id)
                    }
                }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) {
                    primaryViewModel.dispatchToViewModel(it)
                }

        ui
    }

    override fun onResume() {
        super.onResume()
        // Because this subscription ends at PAUSED, a Dismiss event closes the screen only while
        // the fragment is resumed.
        primaryViewModel
                .viewModelEvents(ObsaTixPlaceCreate.Event.Dismiss::class.java, AndroidSchedulers.mainThread())
                .subscribeUntil(DisposalState.PAUSED) {
                    dismiss()
                }
    }
}
