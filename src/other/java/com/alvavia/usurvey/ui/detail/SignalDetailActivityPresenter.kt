/*
 * Adds one behaviour to the base presenter: turning OnApClickedEvent into a
 * StartSiteDetailActivity action. The added transformer looks up the clicked id through the
 * injected Wi-Fi survey manager. reduceState keeps the empty DumbUIModel unchanged, so every
 * result reaches the activity as an action.
 */
package com.alvavia.usurvey.ui.detail

import com.github.salomonbrys.kodein.instance
import com.alvavia.usurvey.model.wifi.survey.IWifiSurveyManager
import com.alvavia.usurvey.ui.base.activity.BaseUSurveyActivityPresenter
import com.alvavia.usurvey.ui.base.dumb.DumbUIModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action

class SignalDetailActivityPresenter : BaseUSurveyActivityPresenter<DumbUIModel>() {

    val scanner: IWifiSurveyManager by injector.instance()

    override val initialState: DumbUIModel = DumbUIModel()

    /**
     * Appends the click transformer after the base transformers, so those keep running too.
     */
    override val transformers: Array<StateStoreTransformer<Action, Action>>
        get() = arrayOf(*super.transformers, apClickedTransformer)

    // Opens the site detail for the clicked AP once its current network data is available
    private val apClickedTransformer = StateStoreTransformer<Action, Action> { inputStream, stateStore ->

        inputStream.ofType<OnApClickedEvent>()
                .switchMap {
                    // The outer switchMap drops the lookup for an earlier click when a new one
                    // arrives. take(1) uses only the first result, so later network updates do not
                    // reopen the screen.
                    scanner.observeWirelessNetwork(it.id)
                            .take(1)
                            .switchMap<Action> { result ->
                                if (result.data == null) {
                                    // If there is no network data yet, no action is emitted and
                                    // the click does nothing.
                                    return@switchMap Observable.empty()
                                }
                                Observable.just<Action>(StartSiteDetailActivity(result.data!!))
                            }
                }
    }

    override fun reduceState(previousState: DumbUIModel, action: Action): DumbUIModel {
        return previousState
    }

    class Factory : PresenterFactory<SignalDetailActivityPresenter>() {
        override fun newInstance(): SignalDetailActivityPresenter {
            return SignalDetailActivityPresenter()
        }
    }
}
