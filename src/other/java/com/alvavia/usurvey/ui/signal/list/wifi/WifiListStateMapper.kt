/*
 * Builds, from one SignalListState, the Action stream for the WiFi list. It subscribes to the
 * presenter's scanner on the io scheduler, passing the linked-on-top flag, the seen-in filter and
 * the comparator for the chosen sort type. Each scan result is then paired with the latest filter
 * emission through ScanResultCombiner.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.usurvey.model.ui.state.SignalListState
import com.alvavia.usurvey.model.wifi.survey.IWifiSurveyManager
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyResult

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import org.telnebex.state.model.Action

internal class WifiListStateMapper(private val presenter: SurveyListWifiPresenter)
    : Function<SignalListState, Observable<Action>> {
    /**
     * combineLatest emits nothing until both the scan stream and the filter stream have emitted
     * once. After that it recombines on each new value from either, for example once for a new
     * scan and again when only the filter changes.
     */
    override fun apply(wifiListState: SignalListState): Observable<Action> = Observable.combineLatest(
            presenter.scanner
                    .observeWirelessNetworks(
                            showLinkedOnTop = wifiListState.wifiShowLinkedOnTop,
                            seenInFilter = listOf(IWifiSurveyManager.seenInFilter),
                            comparator = when (wifiListState.wifiSortType) {
                                SignalListState.WifiSignalsSortType.SSID -> WifiNetwork.COMPARATOR_SSID
                                SignalListState.WifiSignalsSortType.SignalLevel -> WifiNetwork.COMPARATOR_SIGNAL
                                SignalListState.WifiSignalsSortType.Security -> WifiNetwork.COMPARATOR_SECURITY
                            },
                            resultComparator = WifiSurveyResult.COMPARATOR)
                    .subscribeOn(Schedulers.io()),
            presenter.filter.observeChanges(),
            ScanResultCombiner(presenter))
}
