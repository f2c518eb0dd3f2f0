/*
 * Wraps each ManageByApp info cell in a ManageByAppClicks event, so an RxJava stream of cells maps
 * to events a dispatcher in this package accepts.
 */
package com.alvavia.usurvey.ui.discovery.detail

import io.reactivex.functions.Function

internal object ManageByAppClicksMapper : Function<DiscoveredDeviceDetailFragmentModel.InfoCellModel.ManageByApp, DiscoveredDeviceDetailFragmentModel.Event.ManageByAppClicks> {
    override fun apply(it: DiscoveredDeviceDetailFragmentModel.InfoCellModel.ManageByApp)
            = DiscoveredDeviceDetailFragmentModel.Event.ManageByAppClicks(it)
}
