/*
 * Turns home-screen click events into navigation actions and keeps the selected section in state.
 * Each transformer filters the incoming action stream down to one event type and maps every such
 * event to one follow-up action. getTransformers adds all of them to the base set. Of these
 * actions, only UpdateSectionAction changes state, in reduceState. The initial state starts at
 * HomeSection.default.
 */
package com.alvavia.usurvey.ui.home

import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.ui.base.activity.BaseUSurveyActivityPresenter
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action

internal class HomeActivityPresenter : BaseUSurveyActivityPresenter<HomeActivityUIModel>() {

    /**
     * The second lambda parameter is ignored here and in every transformer below, so each emitted
     * action depends only on the event's own data, such as the wifiNetwork carried by the click.
     */
    private val siteClickTransformer =
            StateStoreTransformer<Action, Action> { stream, _ ->
                stream.ofType(WifiNetworkClickedEvent::class.java)
                        .map { StartWifiNetworkDetailActivityAction(wifiNetwork = it.wifiNetwork) }
            }
    private val bleDeviceClickTransformer = StateStoreTransformer<Action, Action> { stream, _ ->
        stream.ofType(BluetoothSignalClickedEvent::class.java).map {
            StartBleSignalDetailActivityAction(bleDevice = it.bleDevice)
        }
    }
    private val discoveredDeviceClickTransformer = StateStoreTransformer<Action, Action> { stream, _ ->
        stream.ofType(DiscoveredDeviceClickedEvent::class.java).map {
            StartDiscoveredDeviceDetailActivityAction(ipAddress = it.ipAddress)
        }
    }

    private val ubntAppsClickedClickTransformer = StateStoreTransformer<Action, Action> { stream, _ ->
        stream.ofType(HomeNavigationUbntAppsClicked::class.java).map { StartShowUbntAppsInBrowser() }
    }
    private val ubntPrivacyPolicyClickedClickTransformer = StateStoreTransformer<Action, Action> { stream, _ ->
        stream.ofType(HomeNavigationPrivacyPolicyClicked::class.java).map { StartPrivacyPolicyInBrowser() }
    }

    private val rateAppClickedClickTransformer = StateStoreTransformer<Action, Action> { stream, _ ->
        stream.ofType(HomeNavigationRateAppClicked::class.java).map { StartUSurveyInPlaystore() }
    }

    private val needSupportClickTransformer = StateStoreTransformer<Action, Action> { stream, _ ->
        stream.ofType(HomeNavigationReportIssueClicked::class.java).map { StartSupportEmailComposer() }
    }

    /**
     * This is the only path from SectionChangedEvent to state: reduceState matches the
     * UpdateSectionAction emitted here, so without this transformer a section change would leave
     * the model untouched.
     */
    private val sectionTransformer =
            StateStoreTransformer<Action, Action> { stream, _ ->
                stream.ofType(SectionChangedEvent::class.java)
                        .map { Actions.UpdateSectionAction(it.section) }
            }

    /**
     * Array plus builds a new array, with the base transformers first, then these nine in the
     * listed order.
     */
    override fun getTransformers(): Array<StateStoreTransformer<Action, Action>> =
            super.getTransformers() +
                    siteClickTransformer +
                    sectionTransformer +
                    bleDeviceClickTransformer +
                    discoveredDeviceClickTransformer +
                    ubntAppsClickedClickTransformer +
                    ubntPrivacyPolicyClickedClickTransformer +
                    rateAppClickedClickTransformer +
                    needSupportClickTransformer

    /**
     * Example: a state with section A and UpdateSectionAction(B) yields a copy with section B,
     * keeping appName and appVersion. Any other action, such as StartSupportEmailComposer, returns
     * the previous state unchanged.
     */
    override fun reduceState(previousState: HomeActivityUIModel, action: Action): HomeActivityUIModel =
            when (action) {
                is Actions.UpdateSectionAction ->
                    previousState.copy(section = action.section)
                else -> previousState
            }

    /**
     * The app name is read from app resources when the initial state is built, so it follows the
     * device locale at that moment.
     */
    override fun getInitialState(): HomeActivityUIModel =
            HomeActivityUIModel(
                    section = HomeSection.default,
                    appName = app().getString(R.string.app_name),
                    appVersion = "0.9.7"
            )

    class Factory : PresenterFactory<HomeActivityPresenter>() {
        // Each call builds a new presenter with no arguments, so no state carries over between
        // instances.
        override fun newInstance(): HomeActivityPresenter = HomeActivityPresenter()
    }

    class Actions {
        /**
         * It carries only the new section, which reduceState copies into the model.
         */
        data class UpdateSectionAction(val section: HomeSection) : Action
    }
}
