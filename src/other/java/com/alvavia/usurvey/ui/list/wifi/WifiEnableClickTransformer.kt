/*
 * Each WifiEnableClickEvent asks the presenter's systemSettingsManager to turn wifi on. That
 * request's result is carried into the action stream.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class WifiEnableClickTransformer(private val presenter: SurveyListWifiPresenter) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(allEvents: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val inputStream = allEvents.ofType(WifiEnableClickEvent::class.java)
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // flatMap starts one request per click and keeps earlier requests running rather than
        // cancelling them.
        return inputStream
                .flatMap { presenter.systemSettingsManager.setWifiEnabledState(true).toObservable<Action>() }
    }
}
