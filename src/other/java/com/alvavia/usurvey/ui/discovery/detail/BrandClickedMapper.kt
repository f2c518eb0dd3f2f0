/*
 * RxJava Function that turns each Unit value into a newly created Event.BrandClicked on every
 * call.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetailFragmentModel.Event
import io.reactivex.functions.Function

internal object BrandClickedMapper : Function<Unit, Event.BrandClicked> {
    override fun apply(t: Unit): Event.BrandClicked = Event.BrandClicked()
}
