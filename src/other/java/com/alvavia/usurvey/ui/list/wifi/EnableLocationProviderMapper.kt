/*
 * Turns each LocationProviderEnableClickEvent into a new EnableLocationProviderAction; the event's
 * content is not read.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.functions.Function

object EnableLocationProviderMapper : Function<LocationProviderEnableClickEvent, EnableLocationProviderAction> {

    override fun apply(it: LocationProviderEnableClickEvent): EnableLocationProviderAction {
        return EnableLocationProviderAction()
    }

}
