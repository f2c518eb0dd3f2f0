/*
 * Maps each Unit item of an RxJava stream to a new OpenDeviceEditor event, one per item.
 */
package com.alvavia.usurvey.ui.discovery.detail

import io.reactivex.functions.Function

internal object OpenDeviceEditorMapper : Function<Unit, DiscoveredDeviceDetailFragmentModel.Event.OpenDeviceEditor> {
    override fun apply(it: Unit) = DiscoveredDeviceDetailFragmentModel.Event.OpenDeviceEditor()
}
