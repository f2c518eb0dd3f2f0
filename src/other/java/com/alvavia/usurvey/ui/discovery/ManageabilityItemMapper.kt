/*
 * Chooses the device detail header. It is visible with the vendor's icon and name when the
 * device's vendor info resolves to a vendor, and hidden otherwise.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.model.device.entity.Device
import com.alvavia.usurvey.model.device.vendor.VendorResolver
import com.alvavia.usurvey.presentation.text.ConnectionIcon
import com.alvavia.usurvey.presentation.text.Text
import com.alvavia.usurvey.ui.app.discovery.detail.DiscoveredDeviceDetail
import i.a.j0.l_2

object ManageabilityItemMapper : l_2<Device, DiscoveredDeviceDetail.HeaderState> {

    override fun e(it: Device): DiscoveredDeviceDetail.HeaderState {
        val vendorInfo = it.vendorInfo
        // A null vendorInfo and a null result from VendorResolver both fall through to Hidden.
        if (vendorInfo != null) {
            val vendor = VendorResolver.resolve(vendorInfo)
            if (vendor != null) {
                return DiscoveredDeviceDetail.HeaderState.Visible(
                        icon = ConnectionIcon.DrawableImage(drawableRes = vendor.iconRes),
                        title = Text.ContextText(text = vendor.name, contextProvider = ManageabilityTitleProvider(vendor))
                )
            }
        }
        return DiscoveredDeviceDetail.HeaderState.Hidden
    }
}
