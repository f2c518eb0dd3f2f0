/*
 * Derives the network state shown for a speed test. For each ViewStarted event it watches
 * resultIDSubject and switches, per distinct ID, to either the live network state or the stored
 * result's network details, emitting NetworkStateUpdate actions. switchMap cancels the previous
 * source whenever a new ID arrives, so live updates stop once a stored result ID is selected.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultPersistent
import com.alvavia.usurvey.ui.speedtest.detail.SpeedTestDetailPresenter.Actions.NetworkStateUpdate
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

internal class ViewStartedTransformer3Switch(
    private val allEvents: Observable<Action>,
    private val store: StateStore<*>,
    private val outer: ViewStartedTransformer3
) : Function<ViewStarted, Observable<Action>> {
    override fun apply(it: ViewStarted): Observable<Action> {
        return (outer.presenter.resultIDSubject
            .distinctUntilChanged()
            .switchMap(object : Function<DataResult<Long>, Observable<NetworkStateUpdate>> {
                override fun apply(speedTestResultID: DataResult<Long>): Observable<NetworkStateUpdate> {
                    val data = speedTestResultID.data
                    // No stored result: follow the live network state
                    if ((data == null)) {
                        // combineLatest emits only after both managers have emitted once, and then
                        // again on every change of either.
                        return (Observable.combineLatest(
                            outer.presenter.networkConnectionManager
                                .observe(),
                            outer.presenter.wifiConnectionManager
                                .observe(),
                            NetworkAndWifiStateCombiner
                        ))
                    }
                    // The lookup runs on the io scheduler. If it completes without a row,
                    // defaultIfEmpty supplies a DataResult with null data, so
                    // NetworkStateUpdateMapper still emits one update with MOBILE and a null SSID.
                    return outer.presenter.speedTestDb
                        .getSpeedTestResult(data.toLong())
                        .subscribeOn((Schedulers.io()))
                        .map(SpeedTestResultToDataResult)
                        .defaultIfEmpty((DataResult<SpeedTestResultPersistent>(null)))
                        .toObservable()
                        .map(NetworkStateUpdateMapper)
                }
            })
            .cast(Action::class.java))
            .let({ if ((outer.terminateViewStopped)) (it.takeUntilViewStopped(allEvents)) else (it) })
            .let({ if ((outer.endWithValue != null)) (it.concatWith(Observable.just(outer.endWithValue)) as Observable<Action>) else (it) })
    }
}
