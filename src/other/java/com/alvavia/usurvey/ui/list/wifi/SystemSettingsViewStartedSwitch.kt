/*
 * On each ViewStarted, watches three system settings from the presenter's systemSettingsManager
 * and turns their combined state into actions. The three sources are subscribed on the io
 * scheduler and merged by combineLatest with SystemSettingsCombiner. The result then passes
 * through SystemSettingsResultMapper, and errors are handed to SystemSettingsErrorMapper. The
 * flags of the owning SystemSettingsViewStartedTransformer decide whether takeUntilViewStopped is
 * applied and whether a final action is appended.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class SystemSettingsViewStartedSwitch(private val allEvents: Observable<Action>,
                                      private val store: StateStore<*>,
                                      private val transformer: SystemSettingsViewStartedTransformer) : io.reactivex.functions.Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> {
        val receiver = allEvents
        val store = store

        // combineLatest emits nothing until each of the three sources has emitted once; after that
        // it emits again whenever any one changes, reusing the latest values of the other two.
        val action = Observable.combineLatest(
                transformer.presenter.systemSettingsManager.observeWifiEnabledState().subscribeOn(Schedulers.io()),
                transformer.presenter.systemSettingsManager.observeAirplaneModeEnabledState().subscribeOn(Schedulers.io()),
                transformer.presenter.systemSettingsManager.observeLocationServicesEnabledState().subscribeOn(Schedulers.io()),
                SystemSettingsCombiner)
                .map(SystemSettingsResultMapper)
                .onErrorResumeNext(SystemSettingsErrorMapper)
                .cast(Action::class.java)
                .let {
                    if (transformer.terminateViewStopped)
                        it.takeUntilViewStopped(allEvents)
                    else
                        it
                }
                .let {
                    // The end value follows only once the settings stream above has completed.
                    if (transformer.endWithValue != null)
                        it.concatWith(Observable.just(transformer.endWithValue))
                    else
                        it
                }

        return action
    }

}
