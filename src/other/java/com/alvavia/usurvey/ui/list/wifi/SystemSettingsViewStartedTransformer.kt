/*
 * Reacts to ViewStarted events by starting a system-settings watch through
 * SystemSettingsViewStartedSwitch, which reads this object's presenter for the settings manager as
 * well as its two flags.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class SystemSettingsViewStartedTransformer(val terminateViewStopped: Boolean,
                                           val endWithValue: Action?,
                                           val presenter: SurveyListWifiPresenter) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val events = stream.ofType(ViewStarted::class.java)
        // a store without a current state is rejected
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // switchMap disposes the previous watch on each new ViewStarted, so the three setting
        // subscriptions from an earlier start do not pile up.
        return events
                .switchMap(SystemSettingsViewStartedSwitch(stream, store, this))
    }
}
