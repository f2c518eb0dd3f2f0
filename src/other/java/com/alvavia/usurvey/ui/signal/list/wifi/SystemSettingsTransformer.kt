/*
 * Selects view-start events from the full action stream and, for each, runs a
 * SystemSettingsFunction that reads this object's presenter and flags.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

internal class SystemSettingsTransformer(
    val terminateViewStopped: Boolean,
    val endWithValue: Action?,
    val presenter: SurveyListWifiPresenter
) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val events = stream.ofType(ViewStarted::class.java)
        // the store must already hold a state
        if (store.currentState !is Any) throw IllegalStateException("Invalid StateStore type cast")
        // switchMap drops the settings subscription of the previous view start when a new one
        // arrives.
        return events.switchMap(SystemSettingsFunction(stream, store, this))
    }
}
