/*
 * Drives the speed test detail screen as a state store: transformers turn view events into
 * actions, and reduceState folds each action into an immutable UI model that starts from
 * initialState. The presenter hands itself to most transformers, so they share its speed test
 * manager, connection managers, results database and result ID. The result ID is kept in a
 * BehaviorSubject, and its latest value is read through resultID. Network actions fill only the
 * connection fields, while result actions fill the server, latency and per-direction speed fields.
 * The speed test manager is disposed when the presenter is cleared.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.alvavia.usurvey.Globals
import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultsDB
import com.alvavia.usurvey.model.network.connection.INetworkConnectionManager
import com.alvavia.usurvey.model.network.connection.NetworkConnectionType
import com.alvavia.usurvey.model.speedtest.ISpeedTestManager
import com.alvavia.usurvey.model.speedtest.SpeedTestParams
import com.alvavia.usurvey.model.speedtest.SpeedTestRunningState
import com.alvavia.usurvey.model.speedtest.SpeedTestSetupState
import com.alvavia.usurvey.model.wifi.connection.IWifiConnectionManager
import com.alvavia.usurvey.ui.base.presenter.BaseUSurveyPresenter
import com.alvavia.usurvey.utility.ScreenshotUtils

import io.reactivex.subjects.BehaviorSubject

import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.StateStoreTransformer
import org.telnebex.state.model.Action

class SpeedTestDetailPresenter(private val params: SpeedTestDetailPresenter.Params) : BaseUSurveyPresenter<SpeedTestDetailUIModel>() {

    companion object {
        /**
         * Gauge maximum in bits per second before any results arrive; 80,000,000 divided by
         * 1,000,000 gives 80 on the Mbps scale.
         */
        const val SPEEDTEST_INITIAL_PERCENTAGE_MAXIMUM_BitPS = 80000000L // 80 Mbps
        const val SPEEDTEST_PERCENTAGE_MAXIMUM_BPS_EXCEEDED_MULTIPLICATOR = 1.05
    }

    /**
     * Configured with the global server URL, at most 15 measurements and 100 between speed
     * calculations; initialState reads its params, so building the initial state resolves it.
     */
    internal val speedTestManager : ISpeedTestManager by with(SpeedTestParams(Globals.speedTestServerUrl, maxSpeedTestTestMntNumber = 15, timeBetweenTwoSpeedCalculations = 100)).instance<ISpeedTestManager>()
    internal val networkConnectionManager: INetworkConnectionManager by injector.instance()
    internal val wifiConnectionManager: IWifiConnectionManager by injector.instance()

    /**
     * Built on first access only.
     */
    internal val speedTestDb : SpeedTestResultsDB by lazy { SpeedTestResultsDB() }

    /**
     * Seeded from the params ID and wrapped in DataResult, because an RxJava 2 BehaviorSubject
     * cannot hold null, while the ID may be null.
     */
    internal val resultIDSubject = BehaviorSubject.createDefault(DataResult(params.speedTestResultID))
    /**
     * Unwraps the subject's latest data; null is what makes SpeedTestAutoStartFunction start a new
     * test.
     */
    public val resultID : Long?
        get() {
            return resultIDSubject.value.data
        }

    /**
     * A null ID asks for a fresh test; the var can be reassigned after construction.
     */
    data class Params(public var speedTestResultID: Long?)

    /**
     * A getter, so each read builds a new model: it shows loading until the first results action,
     * sets both gauges to 80 Mbps and limits both histories to the manager's expected result
     * count.
     */
    override val initialState: SpeedTestDetailUIModel
        get() = SpeedTestDetailUIModel(
            loading = true,
            connected = null,
            internetConnectionAvailable = null,
            connectionType = null,
            connectionSSID = null,
            setupState = null,
            isScreenshotButtonVisible = ScreenshotUtils.isTakeScreenShotSupported(),
            speedTestServerProvider = null,
            speedTestServerCity = null,
            speedTestServerCountry = null,
            speedTestLatency = null,
            timestamp = null,
            error = null,
            downloadState = null,
            downloadSpeedCurrent = null,
            downloadSpeedGaugeMax = SPEEDTEST_INITIAL_PERCENTAGE_MAXIMUM_BitPS,
            downloadSpeedMbpsHistory = null,
            downloadSpeedVisibleHistoryItemsMaxCount = speedTestManager.params.expectedSpeedTestResultsCount.toInt(),
            uploadState = null,
            uploadSpeedCurrent = null,
            uploadSpeedGaugeMax = SPEEDTEST_INITIAL_PERCENTAGE_MAXIMUM_BitPS,
            uploadSpeedMbpsHistory = null,
            uploadSpeedVisibleHistoryItemsMaxCount = speedTestManager.params.expectedSpeedTestResultsCount.toInt()
    )


    /**
     * Disposes the speed test manager
     */
    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup, so the manager's lifetime ends with this presenter's.
        speedTestManager.dispose()
    }


    /**
     * Each wrapper receives this presenter, giving it access to the shared managers, database and
     * result ID; the share transformer is the one built without it.
     */
    private val speedTestStateTransformer : StateStoreTransformer<Action, Action> = StateStoreTransformer(transformer = SpeedTestStateViewStartedTransformer(this))
    private val switchToPersistentResultTransformer : StateStoreTransformer<Action, Action> = StateStoreTransformer(transformer = SwitchToPersistentResultViewStartedTransformer(this))
    private val networkAndWifiStateTransformer : StateStoreTransformer<Action, Action> = StateStoreTransformer(transformer = NetworkAndWifiViewStartedTransformer(this))
    private val speedTestAutoStartTransformer : StateStoreTransformer<Action, Action> = StateStoreTransformer(transformer = SpeedTestAutoStartTransformer(this))
    private val speedTestRestartTransformer : StateStoreTransformer<Action, Action> = StateStoreTransformer(transformer = SpeedTestRestartTransformer(this))
    private val speedTestShareResultsTransformer : StateStoreTransformer<Action, Action> = StateStoreTransformer(transformer = SpeedTestShareResultsTransformer())

    /**
     * Appends this screen's six transformers after the base class's own, in the order listed.
     */
    override fun getTransformers(): Array<out StateStoreTransformer<Action, Action>> {
        return super.getTransformers().plus(arrayOf(
                speedTestStateTransformer,
                speedTestAutoStartTransformer,
                speedTestRestartTransformer,
                speedTestShareResultsTransformer,
                networkAndWifiStateTransformer,
                switchToPersistentResultTransformer
        ))
    }

    /**
     * Divides each value by one million, so 25,000,000 becomes 25.0.
     */
    internal fun List<Long>.toMbpsResultsMap() = this.map { (it / 1_000_000f)}

    /**
     * Any action not matched below returns the previous state unchanged.
     */
    override fun reduceState(previousState: SpeedTestDetailUIModel, action: Action): SpeedTestDetailUIModel {
        var state = previousState

        when (action) {
            is Actions.SpeedTestResultsChanged -> {
                // Copies every test field from the action, nulls included, and clears loading; the
                // connection fields are kept.
                state = state.copy(
                        loading = false,
                        setupState = action.setupState,
                        speedTestServerProvider = action.speedTestServerProvider,
                        speedTestServerCity = action.speedTestServerCity,
                        speedTestServerCountry = action.speedTestServerCountry,
                        speedTestLatency = action.latency,
                        error = action.error,
                        timestamp = action.timestamp,
                        downloadState = action.downloadState,
                        downloadSpeedCurrent = action.downloadSpeedCurrent,
                        downloadSpeedGaugeMax = action.downloadSpeedGaugeMax,
                        downloadSpeedMbpsHistory = action.downloadSpeedMbpsHistory,
                        uploadState = action.uploadState,
                        uploadSpeedCurrent = action.uploadSpeedCurrent,
                        uploadSpeedGaugeMax = action.uploadSpeedGaugeMax,
                        uploadSpeedMbpsHistory = action.uploadSpeedMbpsHistory
                )
            }
            is Actions.NetworkStateUpdate -> {
                // The SSID is stored only for Wi-Fi, so any other type clears it even if the
                // action carries one.
                state = state.copy(
                        connected = action.connected,
                        internetConnectionAvailable = action.internetConnectionAvailable,
                        connectionSSID = if (action.connectionType == NetworkConnectionType.WIFI) action.ssid else null,
                        connectionType = action.connectionType
                )
            }
        }
        return state
    }

    /**
     * Actions supported by [SpeedTestDetailPresenter]
     */
    internal class Actions {
        /**
         * Feeds only the connection fields of the model.
         */
        class NetworkStateUpdate(val connected: Boolean, val internetConnectionAvailable: Boolean, val connectionType: NetworkConnectionType, val ssid: String?) : Action
        /**
         * Holds a full test snapshot: reduceState copies every field, so a null here clears the
         * shown value, and only the two gauge maxima are non-null.
         */
        class SpeedTestResultsChanged(
                val setupState: SpeedTestSetupState?,
                val speedTestServerProvider: String?,
                val speedTestServerCity: String?,
                val speedTestServerCountry: String?,
                val latency: Long?,
                val error: Throwable?,
                val timestamp : Long?,
                val downloadState: SpeedTestRunningState?,
                val downloadSpeedCurrent: Long?,
                val downloadSpeedGaugeMax: Long,
                val downloadSpeedMbpsHistory: List<Float>?,
                val uploadState : SpeedTestRunningState?,
                val uploadSpeedCurrent: Long?,
                val uploadSpeedGaugeMax: Long,
                val uploadSpeedMbpsHistory: List<Float>?) : Action
    }




    /**
     * Presenter Factory for [SpeedTestDetailPresenter]
     */
    class Factory(val params: Params) : PresenterFactory<SpeedTestDetailPresenter>(){
        /**
         * Each call builds a new presenter that shares this factory's Params instance.
         */
        override fun newInstance(): SpeedTestDetailPresenter = SpeedTestDetailPresenter(params)
    }
}
