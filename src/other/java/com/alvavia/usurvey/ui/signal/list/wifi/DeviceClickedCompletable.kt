/*
 * Turns each device click into a Completable that posts an event to the presenter's activityRouter
 * asking it to open the WiFi network detail screen for that click's device.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.usurvey.ui.arch.routing.StartWifiNetworkDetailActivityEvent

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class DeviceClickedCompletable(private val presenter: SurveyListWifiPresenter)
    : Function<DeviceClickedEvent, CompletableSource> {
    override fun apply(event: DeviceClickedEvent): Completable = presenter.activityRouter
            .postRouterEvent(StartWifiNetworkDetailActivityEvent(event.device))
}
