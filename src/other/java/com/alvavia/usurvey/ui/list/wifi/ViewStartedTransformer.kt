/*
 * On each ViewStarted, turns the presenter's wifi scan into list actions. The ui state picks the
 * sort order and linked-on-top, and every result is paired with the latest filter. A new distinct
 * ui state restarts the scan, and errors go to ScanResultErrorHandler.
 */
package com.alvavia.usurvey.ui.list.wifi

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.ui.SurveyListWifiUIState
import com.alvavia.usurvey.model.wifi.survey.IWifiSurveyManager
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class ViewStartedTransformer(
        private val terminateViewStopped: Boolean,
        private val endWithValue: Action?,
        private val presenter: SurveyListWifiPresenter
) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(allEvents: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val events = allEvents.ofType(ViewStarted::class.java)
        // This fails only when the store's current state is null. It runs once, at assembly, not
        // per event.
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // switchMap disposes the chain built for an earlier ViewStarted. combineLatest emits only
        // once both scan and filter have produced a value, then on each change of either. A filter
        // change reapplies filterFunc to the last scan data, and the filter string itself is
        // unused. A result with data becomes OnScanResultResult; without data but with an error,
        // OnScanError; with neither, an empty Action.
        return events
                .switchMap { _ ->
                    val receiver = presenter.uiStateManager.observeSurveyListWifiStateChanges()
                            .distinctUntilChanged()
                            .switchMap { uiState ->
                                Observable.combineLatest(
                                        // restart the scan observation only when the list settings change
                                        presenter.scanner.observeWirelessNetworks(
                                                showLinkedOnTop = uiState.showLinkedOnTop,
                                                sortingCallbacks = listOf(IWifiSurveyManager.seenInFilter),
                                                networkComparator = when (uiState.sortType) {
                                                    // This when is an expression, so each sort type
                                                    // needs a branch. SignalLevel, for example, sorts
                                                    // networks with COMPARATOR_SIGNAL.
                                                    SurveyListWifiUIState.SurveyListWifiSortType.SSID -> WifiNetwork.COMPARATOR_SSID
                                                    SurveyListWifiUIState.SurveyListWifiSortType.SignalLevel -> WifiNetwork.COMPARATOR_SIGNAL
                                                    SurveyListWifiUIState.SurveyListWifiSortType.Security -> WifiNetwork.COMPARATOR_SECURITY
                                                },
                                                resultComparator = WifiSurveyResult.COMPARATOR)

                                                .subscribeOn(Schedulers.io()),

                                        presenter.filter.observeChanges(),

                                        BiFunction<DataResult<List<WifiNetwork>>, String, Action> { result, _ ->
                                            result.data?.let { data ->
                                                SurveyListWifiPresenter.Actions.OnScanResultResult(data.filter(presenter.filter.filterFunc))
                                            } ?: result.error?.let { error ->
                                                SurveyListWifiPresenter.Actions.OnScanError(error)
                                            } ?: object : Action {}
                                        }
                                )
                            }
                            .onErrorResumeNext(ScanResultErrorHandler)

                    // receiver already emits Action values. The cast only fixes the declared type
                    // for the optional steps below.
                    var observable: Observable<Action> = receiver.cast(Action::class.java)
                    if (terminateViewStopped) {
                        observable = observable.takeUntilViewStopped(allEvents)
                    }
                    // endWithValue is emitted only after the chain completes, such as when the
                    // view stops.
                    if (endWithValue != null) {
                        observable = observable.concatWith(Observable.just(endWithValue))
                    }
                    observable
                }
    }
}
