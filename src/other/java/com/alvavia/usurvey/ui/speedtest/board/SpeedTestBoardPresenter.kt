/*
 * Turns streams of network connection, Wi-Fi state, public IP info, host and gateway pings, stored
 * speed-test results and board UI state into actions, which reduceState folds into a
 * SpeedTestBoardUIModel. Each source is wrapped in viewStartedTransformer, and click actions from
 * SpeedTestBoardFragment are mapped back into navigation actions of that fragment. All of these
 * transformers are appended to the base presenter's list. The gateway ping is the only source that
 * depends on another: it follows the gateway address and replaces its pinger whenever that address
 * changes.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.alvavia.usurvey.dependencyGraph
import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.db.USurveyDB
import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultPersistent
import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultsDB
import com.alvavia.usurvey.model.network.connection.INetworkConnectionManager
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.ping.IPingManager
import com.alvavia.usurvey.model.network.ping.PingManagerParams
import com.alvavia.usurvey.model.network.ping.PingManagerStatus
import com.alvavia.usurvey.model.network.ping.pinger.PingRequest
import com.alvavia.usurvey.model.network.ping.pinger.PingResponse
import com.alvavia.usurvey.model.publicip.IPublicIPInfoManager
import com.alvavia.usurvey.model.publicip.PublicIPInfo
import com.alvavia.usurvey.model.ui.IUIStateManager
import com.alvavia.usurvey.model.ui.SpeedTestBoardUIState
import com.alvavia.usurvey.model.wifi.connection.IWifiConnectionManager
import com.alvavia.usurvey.model.wifi.connection.WifiConnectionState
import com.alvavia.usurvey.ui.base.presenter.BaseUSurveyPresenter
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.telnebex.presenter.PresenterFactory
import org.telnebex.state.model.Action

class SpeedTestBoardPresenter : BaseUSurveyPresenter<SpeedTestBoardUIModel>() {

  companion object {
    /**
     * Each host gets its own pinger, transformer and action type, so a failure or delay on one
     * host does not touch the others' fields.
     */
    private const val PING_GOOGLE_URL = "google.com"
    private const val PING_FACEBOOK_URL = "facebook.com"
    private const val PING_TWITTER_URL = "twitter.com"

    private const val PING_REPEAT_WINDOW_SECOND = 5.0
    private const val PING_BUFFER_SIZE = 3
  }

  //region Managers
  internal val networkConnectionManager: INetworkConnectionManager by injector.instance()
  internal val wifiConnectionManager: IWifiConnectionManager by injector.instance()
  internal val publicIPInfoManager: IPublicIPInfoManager by injector.instance()
  internal val uiStateManager: IUIStateManager by injector.instance()
  /**
   * Lazy, so the database is resolved only on first access; the delegate inside the block is local
   * and is read once to get its speedTestDB handle.
   */
  internal val speedTestDB: SpeedTestResultsDB by lazy {
    val db: USurveyDB by injector.instance()
    db.speedTestDB()
  }
  //endregion

  override val initialState: SpeedTestBoardUIModel
    get() = SpeedTestBoardUIModel(false, true, null, null, true, null, null, true, null, null, true, null, null,
        null, null, null, null, null, null, null, null)

  /**
   * This is a getter, not a stored value, so it reads the private transformer fields declared
   * further down only at access time, after construction has set them; as an initialised property
   * it would read them while they were still null.
   */
  override val transformers get() = super.transformers.plus(arrayOf(
      startSpeedTestTransformer,
      newNetworkConnectionTransformer,
      newWifiConnectionTransformer,
      newPublicIPInfoTransformer,
      newPingGoogleTransformer,
      newPingFacebookTransformer,
      newPingTwitterTransformer,
      newPingGatewayTransformer,
      speedTestPersistentResultsTransformer,
      uiStateTransformer,
      toggleShowMoreNetworkInfoTransformer,
      speedTestResultClickedTransformer
  ))

  /**
   * combineLatest emits nothing until both managers have emitted once, and then re-emits on every
   * Wi-Fi change too; only the gateway from the network side is kept, so distinctUntilChanged,
   * using DataResult's equals, drops repeats where only the Wi-Fi state changed.
   */
  internal fun newIPAddressChangedObservable(): Observable<DataResult<String?>> =
      Observable.combineLatest(networkConnectionManager.observe(),
          wifiConnectionManager.observe(),
          BiFunction<NetworkConnection, WifiConnectionState, DataResult<String?>> { networkConnection, _ ->
            DataResult(networkConnection.gatewayIp)
          })
          .distinctUntilChanged()

  /**
   * Each call builds a new IPingManager from the parameterised dependency graph, so every
   * transformer, and every gateway switch, owns a separate pinger.
   */
  internal fun newPinger(host: String): IPingManager = dependencyGraph().with(
      PingManagerParams(host, 5.0, 3, 3, 3)
  ).instance<IPingManager>()

  /**
   * Takes the first reachable response in the buffer, else the last one; for [unreachable,
   * reachable 20 ms, reachable 30 ms] it yields the 20 ms response, and an empty list makes last()
   * throw NoSuchElementException.
   */
  private fun Observable<List<PingResponse>>.pickBestSpeedtestResultFromBuffer(): Observable<PingResponse> =
      this.map { bufferedPingResponses ->
        bufferedPingResponses.firstOrNull { it.reachable } ?: bufferedPingResponses.last()
      }

  private fun newPeriodicPingRequest(host: String) = PingRequest(host, 5000L)

  /**
   * Each action overwrites only its own fields, and any other action, such as the fragment's
   * navigation actions, returns the previous state unchanged.
   */
  override fun reduceState(previousState: SpeedTestBoardUIModel, action: Action): SpeedTestBoardUIModel {
    var newState = previousState

    when (action) {
      is Actions.NewNetworkConnectionResult -> newState = newState.copy(
          networkConnectionLoading = false,
          networkConnection = action.networkConnection,
          networkConnectionError = action.error
      )
      is Actions.NewWifiConnectionResult -> newState = newState.copy(
          wifiConnectionLoading = false,
          wifiConnectionState = action.wifiConnectionState,
          wifiConnectionError = action.error
      )
      is Actions.NewPublicIPInfo -> newState = newState.copy(
          publicInfoLoading = false,
          publicIPInfo = action.publicIPInfo,
          publicInfoError = action.error
      )
      is Actions.NewGooglePingResponse -> newState = newState.copy(
          googlePingAvailable = action.pingManagerStatus?.reachable,
          googlePingMs = action.pingManagerStatus?.latencyMs
      )
      is Actions.NewFacebookPingResponse -> newState = newState.copy(
          facebookPingAvailable = action.pingManagerStatus?.reachable,
          facebookPingMs = action.pingManagerStatus?.latencyMs
      )
      is Actions.NewTwitterPingResponse -> newState = newState.copy(
          twitterPingAvailable = action.pingManagerStatus?.reachable,
          twitterPingMs = action.pingManagerStatus?.latencyMs
      )
      is Actions.NewGatewayPingResponse -> newState = newState.copy(
          gatewayPingAvailable = action.pingManagerStatus?.reachable,
          gatewayPingMs = action.pingManagerStatus?.latencyMs
      )
      is Actions.NewSpeedTestPersistentResults -> newState = newState.copy(
          speedTestResultsLoading = false,
          speedTestResults = action.results
      )
      is Actions.NewUIState -> newState = newState.copy(showMoreNetworkDetails = action.uiState.showNetworkDetails)
    }

    return newState
  }

  /**
   * The OpenSpeedTest action flows through the same action stream but matches no case in
   * reduceState, so it changes no state.
   */
  private val startSpeedTestTransformer = transformer { actions ->
    actions.ofType(SpeedTestBoardFragment.Actions.StartSpeedTestClicked::class.java)
        .map<Action> { SpeedTestBoardFragment.Actions.OpenSpeedTest() }
  }

  private val speedTestResultClickedTransformer = transformer { actions ->
    actions.ofType(SpeedTestBoardFragment.Actions.SpeedTestResultClicked::class.java)
        .map<Action> { SpeedTestBoardFragment.Actions.OpenSpeedTestResult(it.result) }
  }

  private val uiStateTransformer = viewStartedTransformer {
    uiStateManager.observeSpeedTestBoardUIState()
        .map<Action> { Actions.NewUIState(it) }
  }

  /**
   * The changed flag reaches the model only through uiStateTransformer's NewUIState actions, not
   * through anything emitted here.
   */
  private val toggleShowMoreNetworkInfoTransformer = transformer { actions ->
    actions.ofType(SpeedTestBoardFragment.Actions.ToggleShowMoreNetworkInfo::class.java)
        .flatMap { uiStateManager.toggleSpeedTestBoardNetworkDetails().toObservable<Action>() }
  }

  /**
   * onErrorReturn turns a failure into a single action carrying the error, after which this stream
   * completes and no further connection updates arrive.
   */
  private val newNetworkConnectionTransformer = viewStartedTransformer {
    networkConnectionManager.observe()
        .map<Action> { Actions.NewNetworkConnectionResult(it, null) }
        .onErrorReturn { Actions.NewNetworkConnectionResult(null, it) }
  }

  private val newWifiConnectionTransformer = viewStartedTransformer {
    wifiConnectionManager.observe()
        .map<Action> { Actions.NewWifiConnectionResult(it, null) }
        .onErrorReturn { Actions.NewWifiConnectionResult(null, it) }
  }

  private val newPublicIPInfoTransformer = viewStartedTransformer {
    publicIPInfoManager.observe()
        .map<Action> { Actions.NewPublicIPInfo(it, null) }
        .onErrorReturn { Actions.NewPublicIPInfo(null, it) }
  }

  private val newPingGoogleTransformer = viewStartedTransformer {
    newPinger(PING_GOOGLE_URL).observe()
        .map<Action> { Actions.NewGooglePingResponse(it) }
  }

  private val newPingFacebookTransformer = viewStartedTransformer {
    newPinger(PING_FACEBOOK_URL).observe()
        .map<Action> { Actions.NewFacebookPingResponse(it) }
  }

  private val newPingTwitterTransformer = viewStartedTransformer {
    newPinger(PING_TWITTER_URL).observe()
        .map<Action> { Actions.NewTwitterPingResponse(it) }
  }

  // Restarts the gateway pinger whenever the gateway address changes
  private val newPingGatewayTransformer = viewStartedTransformer {
    newIPAddressChangedObservable()
        .switchMap { gatewayAddress ->
          val host = gatewayAddress.data
          if (host == null) {
            // With no gateway, one null-status action is emitted; switchMap has already disposed
            // of the previous gateway pinger.
            Observable.just<Action>(Actions.NewGatewayPingResponse(null))
          } else {
            // A new pinger is created per distinct gateway address, and it stays subscribed until
            // the next address arrives.
            newPinger(host).observe().map<Action> { Actions.NewGatewayPingResponse(it) }
          }
        }
  }

  private val speedTestPersistentResultsTransformer = viewStartedTransformer {
    // Every emission carries the whole list, which replaces the stored list in the model.
    speedTestDB.observeAll()
        .map<Action> { Actions.NewSpeedTestPersistentResults(it) }
  }

  /**
   * Lets the presenter framework create fresh instances through the no-argument constructor.
   */
  class Factory : PresenterFactory<SpeedTestBoardPresenter>() {
    override fun newInstance() = SpeedTestBoardPresenter()
  }

  /**
   * Actions that this presenter and its mappers produce and that only it reduces; a null payload
   * together with an error means the source failed.
   */
  internal class Actions {

    data class NewNetworkConnectionResult(
        val networkConnection: NetworkConnection?,
        val error: Throwable?) : Action

    data class NewWifiConnectionResult(
        val wifiConnectionState: WifiConnectionState?,
        val error: Throwable?) : Action

    data class NewPublicIPInfo(
        val publicIPInfo: PublicIPInfo?,
        val error: Throwable?) : Action

    data class NewGooglePingResponse(
        val pingManagerStatus: PingManagerStatus?) : Action

    data class NewFacebookPingResponse(
        val pingManagerStatus: PingManagerStatus?) : Action

    data class NewTwitterPingResponse(
        val pingManagerStatus: PingManagerStatus?) : Action

    /**
     * Carries a null status when the network reports no gateway address.
     */
    data class NewGatewayPingResponse(
        val pingManagerStatus: PingManagerStatus?) : Action

    data class NewSpeedTestPersistentResults(
        val results: List<SpeedTestResultPersistent>) : Action

    data class NewUIState(
        val uiState: SpeedTestBoardUIState) : Action
  }
}
