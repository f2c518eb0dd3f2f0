/*
 * Wraps each ProductLinks info cell in a ProductLinks.Product event, so an RxJava stream of cells
 * maps to events a dispatcher accepts.
 */
package com.alvavia.usurvey.ui.discovery.detail

import io.reactivex.functions.Function

internal object ProductCatalogProductMapper : Function<DiscoveredDeviceDetailFragmentModel.InfoCellModel.ProductLinks, DiscoveredDeviceDetailFragmentModel.Event.ProductLinks.Product> {
    override fun apply(it: DiscoveredDeviceDetailFragmentModel.InfoCellModel.ProductLinks)
            = DiscoveredDeviceDetailFragmentModel.Event.ProductLinks.Product(it)
}
