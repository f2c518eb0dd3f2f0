/*
 * Maps each location-provider enable click to a new EnableLocationProviderAction, ignoring the
 * event's contents.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.functions.Function

object EnableLocationSettingsClickMapper : Function<LocationProviderEnableClickEvent, EnableLocationProviderAction> {
    override fun apply(t: LocationProviderEnableClickEvent): EnableLocationProviderAction =
        EnableLocationProviderAction()
}
