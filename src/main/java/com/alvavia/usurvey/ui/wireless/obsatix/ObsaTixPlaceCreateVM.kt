/*
 * Turns view requests into one saved place. Name edits are pushed into the customName processor.
 * That processor drives the save action's enabled flag, and its current value is read
 * synchronously when a confirm or keyboard-done request arrives. A tap on a latest name supplies
 * that name directly. Whichever source yields a name first triggers createPlace, and Dismiss is
 * sent only after the save completes.
 */
package com.alvavia.usurvey.ui.wireless.obsatix

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.ObsaTixPlaceCreate
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.PlacePickerAdapter
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.header.MenuItem
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.header.ShowAsAction
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.processors.BehaviorProcessor

/**
 * Saves the signal mapper's current readings as a place, under the typed name (save action or the
 * keyboard's done key) or under one of the latest names (a tap on it), then closes the sheet.
 */
class ObsaTixPlaceCreateVM(
    private val placesManager: ObsaTixPlacesManager
) : ObsaTixPlaceCreate.VM() {

    /**
     * Starting from "" keeps the save action disabled until a non-blank name arrives. It also
     * means customName.value is never empty-handed when the typed name is read.
     */
    private val customName = BehaviorProcessor.createDefault("")

    override val toolbarModel: LiveData<ReactiveToolbar.Model<ObsaTixPlaceCreate.Request>> = customName
        .map { name ->
            ReactiveToolbar.Model<ObsaTixPlaceCreate.Request>(
                Text.Resource(R.string.places_add_title),
                listOf(
                    MenuItem.Action(
                        title = Text.Resource(R.string.places_add_save),
                        enabled = name.isNotBlank(),
                        showAsAction = ShowAsAction.ALWAYS,
                        value = ObsaTixPlaceCreate.Request.ConfirmClicked
                    )
                )
            )
        }
        .toLiveData()

    /**
     * This only reports the limit to the view. Neither the typed name nor a selected name is
     * shortened here.
     */
    override val customNameCounterMax: LiveData<NullableValue<Int>> =
        Flowable.just(NullableValue<Int>(PLACE_NAME_MAX_LENGTH)).toLiveData()

    // The latest names newest first, dividers only between two names.
    override val latestPlaces: LiveData<List<PlacePickerAdapter.Item>> = placesManager.latestNames
        .map { names ->
            names.reversed().flatMapIndexed { index, name ->
                val place = PlacePickerAdapter.Item.Place(name, Text.String(name))
                // Example: latestNames ["a","b","c"] gives c, Divider(b), b, Divider(a), a. Each
                // divider takes the id of the place that follows it.
                if (index == 0) listOf(place) else listOf(PlacePickerAdapter.Item.Divider(name), place)
            }
        }
        .toLiveData()

    override fun onViewModelCreated() {
        observeViewRequest<ObsaTixPlaceCreate.Request.CustomNameChanged>()
            .flatMapCompletable { request -> Completable.fromAction { customName.onNext(request.name) } }
            .bind()

        // Confirm and keyboard-done take the same path. The name is trimmed, so "  Home " saves as
        // "Home". A blank name is filtered out, which means a click with only spaces does nothing
        // and does not use up the single firstElement.
        val typedName = Observable
            .merge(
                observeViewRequest<ObsaTixPlaceCreate.Request.ConfirmClicked>(),
                observeViewRequest<ObsaTixPlaceCreate.Request.KeyboardDone>()
            )
            .map { customName.value.orEmpty().trim() }
            .filter { it.isNotEmpty() }
        // The item id is the name itself, because the list items above are built with the name as
        // their id.
        val latestName = observeViewRequest<ObsaTixPlaceCreate.Request.PlaceSelected>().map { it.id }

        // One place per sheet: the first name given closes it.
        Observable.merge(typedName, latestName)
            .firstElement()
            .flatMapCompletable { name ->
                placesManager.createPlace(name).andThen(eventCompletable(ObsaTixPlaceCreate.Event.Dismiss))
            }
            .bind()
    }

    /**
     * Reads requests on the view model's scheduler and keeps only those of type T.
     */
    private inline fun <reified T : ObsaTixPlaceCreate.Request> observeViewRequest(): Observable<T> =
        viewRequests(scheduler).ofType(T::class.java)

    /**
     * Ties the subscription to the view model: it is disposed when the view model is cleared.
     */
    private fun Completable.bind() = subscribeCompletableUntilCleared(this)

    companion object {
        private const val PLACE_NAME_MAX_LENGTH = 32
    }
}
