/*
 * Reports the analytics event that matches a product link click, as the side step that runs before
 * UbntLinksOpenFunction opens the link. Each ProductLinks subtype maps to its own JaltatorLinks
 * action. The event is chosen only from the click, never from the discovery result.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetail.Event
import com.alvavia.usurvey.utility.analytics.AnalyticsEvent.DiscoveredDeviceDetailAction
import io.reactivex.Completable

internal class UbntLinksAnalyticsFunction(
        val handler: UbntLinksClicksHandler,
        val event: Event.ProductLinks
) : (DiscoveryResult) -> Completable {

    override fun invoke(result: DiscoveryResult): Completable {
        // Because this when is an expression with no else, it must cover every ProductLinks
        // subtype. A new subtype needs a branch here and in UbntLinksOpenFunction.
        return when (event) {
            is Event.ProductLinks.Product -> {
                handler.vm.analytics.reportEvent(DiscoveredDeviceDetailAction.JaltatorLinks.ProductPage())
            }
            is Event.ProductLinks.Datasheet -> {
                handler.vm.analytics.reportEvent(DiscoveredDeviceDetailAction.JaltatorLinks.Datasheet())
            }
            is Event.ProductLinks.QuickStartGuide -> {
                handler.vm.analytics.reportEvent(DiscoveredDeviceDetailAction.JaltatorLinks.QuickStartGuide())
            }
            is Event.ProductLinks.Store -> {
                handler.vm.analytics.reportEvent(DiscoveredDeviceDetailAction.JaltatorLinks.Store())
            }
            is Event.ProductLinks.Replace -> {
                // Reported whether or not a replacement product is later found.
                handler.vm.analytics.reportEvent(DiscoveredDeviceDetailAction.JaltatorLinks.Replace())
            }
        }
    }
}
