/*
 * Wraps the model's dispatchToViewModel as a Kotlin function, so each Event passed in is forwarded
 * unchanged.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetailFragmentModel.Event

internal class EventDispatcher(
        private val model: DiscoveredDeviceDetailFragmentModel
) : Function1<Event, Unit> {

    override fun invoke(p1: Event) {
        model.dispatchToViewModel(p1)
    }
}
