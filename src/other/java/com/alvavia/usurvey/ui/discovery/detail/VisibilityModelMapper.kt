/*
 * Derives the whole visibility state of the device detail screen from one discovery result,
 * turning each presence check into GONE or VISIBLE. Header parts depend on the vendor icon, model,
 * addresses and text tags. Availability rows are fixed as visible except last seen, and product
 * links come from the Jaltator product data. VisibilityStateObservableFactory applies this mapper
 * to each discovery stream emission.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.ui.discovery.tags
import com.alvavia.usurvey.ui.vendor.getIconRes
import com.alvavia.usurvey.ui.view.Visibility
import com.alvavia.usurvey.ui.view.toGoneOrVisible

import io.reactivex.functions.Function

class VisibilityModelMapper(
        private val factory: VisibilityStateObservableFactory
) : Function<DiscoveryResult, DiscoveredDeviceDetail.VisibilityModel> {

    override fun apply(discoveryResult: DiscoveryResult): DiscoveredDeviceDetail.VisibilityModel {

        // Every mapped result hides the pending label and shows the content; neither value depends
        // on the result.
        val pendingLabelVisible = Visibility.GONE
        val contentVisible = Visibility.VISIBLE

        val vendor = discoveryResult.vendor
        val ubntProduct = discoveryResult.resultUbnt?.ubntProduct

        // The vendor icon shows only if a vendor exists and getIconRes resolves a resource for it;
        // a null vendor makes the comparison false, so the icon is GONE.
        val vendorIconVisible = (vendor?.getIconRes() != null).toGoneOrVisible()
        // The device name row depends on the model field being non-null, not on the name fields
        // used for the title.
        val deviceNameVisible = (discoveryResult.model != null).toGoneOrVisible()
        // Icon tags show when the device has an IPv4 or an IPv6 address.
        val iconTagsVisible = (discoveryResult.ipv4Address != null || discoveryResult.ipv6Address != null).toGoneOrVisible()
        // Tags are built here with wrapToText false, using the view model's application context,
        // only to test for emptiness; a single tag makes the row visible.
        val textTagsVisible = discoveryResult.tags(factory.vm.applicationContext, false).isNotEmpty().toGoneOrVisible()

        // Latency, packet loss and uptime rows always show, while last seen depends on
        // uptimeMillis being non-null.
        val availabilityVisibility = DiscoveredDeviceDetail.VisibilityAvailability(
                latencyVisible = Visibility.VISIBLE,
                packetLossVisible = Visibility.VISIBLE,
                uptimeVisible = Visibility.VISIBLE,
                lastSeenVisible = (discoveryResult.uptimeMillis != null).toGoneOrVisible()
        )

        // With no Jaltator product every link, including "More...", is hidden.
        val productLinksVisibility = if (ubntProduct == null) {
            DiscoveredDeviceDetail.VisibilityProductLinks(
                    linksMoreVisible = Visibility.GONE,
                    quickStartGuideLinkVisible = Visibility.GONE,
                    datasheetLinkVisible = Visibility.GONE,
                    moreVisible = Visibility.GONE,
                    storeLinkVisible = Visibility.GONE
            )
        } else {
            // Each flag tests only whether its link exists. A product whose four links are all
            // null gets every entry GONE, including More..., the same as having no product.
            val quickStartGuideLinkVisible = ubntProduct.productLinks.quickStartGuide != null
            val datasheetLinkVisible = ubntProduct.productLinks.datasheet != null
            val moreVisible = ubntProduct.productLinks.product != null
            // The store link comes from storeInfo rather than productLinks, yet it counts toward
            // More... in the same way.
            val storeLinkVisible = ubntProduct.storeInfo.storeLink != null

            // "More..." is visible when at least one of the items below is present.
            val linksMoreVisible = quickStartGuideLinkVisible || datasheetLinkVisible || moreVisible || storeLinkVisible
            // If "More..." is visible, considering item limits only some will be visible.
            // Here we check whether they can be visible at all.
            DiscoveredDeviceDetail.VisibilityProductLinks(
                    linksMoreVisible = linksMoreVisible.toGoneOrVisible(),
                    quickStartGuideLinkVisible = quickStartGuideLinkVisible.toGoneOrVisible(),
                    datasheetLinkVisible = datasheetLinkVisible.toGoneOrVisible(),
                    moreVisible = moreVisible.toGoneOrVisible(),
                    storeLinkVisible = storeLinkVisible.toGoneOrVisible()
            )
        }

        return DiscoveredDeviceDetail.VisibilityModel(
                pendingLabelVisible = pendingLabelVisible,
                contentVisible = contentVisible,
                vendorIconVisible = vendorIconVisible,
                deviceNameVisible = deviceNameVisible,
                iconTagsVisible = iconTagsVisible,
                textTagsVisible = textTagsVisible,
                availabilityVisibility = availabilityVisibility,
                productLinksVisibility = productLinksVisibility
        )
    }

}
