/*
 * Loads the stored speed test results each time the view starts and emits them as actions for the
 * presenter. The transformer keeps only ViewStarted events and switchMaps each one to the switch,
 * so a repeated start drops any load still running and queries again.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class SpeedTestResultsViewStartedTransformer(
        internal val terminateViewStopped: Boolean,
        internal val endWith: Action?,
        internal val presenterRef: SpeedTestBoardPresenter
) : Function2<Observable<Action>, StateStore<*>, Observable<Action>> {

    override fun invoke(allEvents: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val events = allEvents
                .ofType(ViewStarted::class.java)
        // Only a null current state fails is Any, so an empty store throws here.
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        return events
                .switchMap(SpeedTestResultsViewStartedSwitch(allEvents, store, this))
    }
}

class SpeedTestResultsViewStartedSwitch(
        internal val allEvents: Observable<Action>,
        internal val store: StateStore<*>,
        internal val transformer: SpeedTestResultsViewStartedTransformer
) : Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> {
        // The query is subscribed on the io scheduler, which keeps database work off the thread
        // that subscribes.
        var observable = transformer.presenterRef.speedTestDB.getSpeedTestResults()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .map(SpeedTestPersistentResultsToAction)
                .cast(Action::class.java)
        if (transformer.terminateViewStopped) {
            observable = observable.takeUntilViewStopped(allEvents)
        }
        val endWith = transformer.endWith
        // The end action comes only after the loaded results complete.
        if (endWith != null) {
            observable = observable.concatWith(Observable.just(endWith))
        }
        return observable
    }
}
