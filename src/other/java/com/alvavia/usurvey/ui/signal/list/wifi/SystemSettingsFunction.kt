/*
 * Watches three system settings after a view start and turns each combined snapshot into an
 * action, replacing failures with a fallback stream; the transformer supplies the presenter and
 * the two flags.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

internal class SystemSettingsFunction(
    private val allEvents: Observable<Action>,
    private val store: StateStore<*>,
    private val transformer: SystemSettingsTransformer
) : Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> = transformer.presenter.run {
        // Nothing is emitted until all three sources have emitted once; onErrorResumeNext sits
        // after map, so source, combiner and mapper errors are all caught.
        Observable.combineLatest(
            systemSettingsManager.observeWifiEnabledState().subscribeOn(Schedulers.io()),
            systemSettingsManager.observeAirplaneModeEnabledState().subscribeOn(Schedulers.io()),
            systemSettingsManager.observeLocationServicesEnabledState().subscribeOn(Schedulers.io()),
            SystemSettingsCombiner
        ).map(SystemSettingsMapper)
            .onErrorResumeNext(SystemSettingsErrorFallback)
            .cast(Action::class.java)
            .let { if (transformer.terminateViewStopped) it.takeUntilViewStopped(allEvents) else it }
            .let { if (transformer.endWithValue != null) it.concatWith(Observable.just(transformer.endWithValue)) else it }
    }
}
