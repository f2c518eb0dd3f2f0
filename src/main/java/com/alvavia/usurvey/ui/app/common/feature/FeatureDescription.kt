/*
 * Declares the contract for a screen made of a title, a list of key-value rows and one bottom
 * button, plus the fragment that shows it. The view model publishes the title, rows and button
 * state as LiveData, and the fragment binds each one to a view in FeatureDescriptionUI. Button
 * clicks flow back as BottomButtonClicked requests, and a Dismiss event from the view model closes
 * the fragment.
 */
package com.alvavia.usurvey.ui.app.common.feature

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.arch.fragment.bs.BaseStatefulBSFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.dsl.buildUi
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.list.KeyValueTwoLineAdapter
import io.reactivex.android.schedulers.AndroidSchedulers

object FeatureDescription {

    sealed class Request {
        object BottomButtonClicked : Request()
    }

    sealed class Event {
        object Dismiss : Event()
    }

    abstract class VM : BaseViewModel<Request, Event>() {
        abstract val title: LiveData<Text>
        abstract val values: LiveData<List<KeyValueTwoLineAdapter.Item>>
        abstract val bottomButton: LiveData<WMButton.State>
    }

    abstract class Fragment<T : VM> : BaseStatefulBSFragment<T>() {

        /**
         * Assigned inside viewFactory, so reading it before the view is built throws.
         */
        lateinit var ui: FeatureDescriptionUI

        override fun viewFactory(savedInstanceState: Bundle?): View = buildUi {
            // Set before the observers and the click stream below are registered, because they all
            // read ui.
            ui = FeatureDescriptionUI(it)

            primaryViewModel.title.observeStarted {
                ui.title.setText(it, true)
            }

            primaryViewModel.values.observeStarted(ui.valuesAdapter::update)
            primaryViewModel.bottomButton.observeStarted(ui.bottomButton::update)

            // Disposed when the view is destroyed, so a recreated view subscribes again without
            // leaving an earlier click subscription alive.
            ui.bottomButton.button
                .clicks()
                .map { Request.BottomButtonClicked }
                .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.dispatchToViewModel(it) }

            ui
        }

        override fun onResume() {
            super.onResume()
            // The subscription is made on each resume and disposed on pause, so the fragment
            // reacts to Dismiss only while it is resumed.
            primaryViewModel.viewModelEvents(Event.Dismiss::class.java, AndroidSchedulers.mainThread()).subscribeUntil(DisposalState.PAUSED) {
                dismiss()
            }
        }

    }

}
