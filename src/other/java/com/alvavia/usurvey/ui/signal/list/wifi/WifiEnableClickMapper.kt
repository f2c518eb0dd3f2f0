/*
 * For every WiFi-enable click, asks the presenter's systemSettingsManager to turn WiFi on and
 * exposes that call as an Observable of actions.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Observable
import io.reactivex.functions.Function

import org.telnebex.state.model.Action

internal class WifiEnableClickMapper(private val presenter: SurveyListWifiPresenter) : Function<WifiEnableClickEvent, Observable<Action>> {
    override fun apply(event: WifiEnableClickEvent): Observable<Action> = presenter.systemSettingsManager
            .setWifiEnabledState(true)
            .toObservable()
}
