/*
 * Maps a discovery result to a small image model and binds that model into a Fresco
 * SimpleDraweeView. toImageModel reduces the result to flags and optional resources, then
 * bindDiscoveredDeviceImage picks one image by a fixed order of priority.
 */
package com.alvavia.usurvey.ui.discovery

import android.net.Uri
import com.facebook.drawee.view.SimpleDraweeView
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.ui.discovery.device.iconRes
import com.alvavia.usurvey.ui.vendor.iconRes
import com.alvavia.usurvey.utility.SpecialEventsUtils
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable

fun DiscoveryResult.toImageModel(useVendorIcons: Boolean = true): DiscoveredDeviceImageModel
        = DiscoveredDeviceImageModel(useVendorIcons, resultGateway != null, resultAP != null, vendor, deviceType, resultUbnt?.ubntProduct?.image?.nodpiResID)

fun SimpleDraweeView.bindDiscoveredDeviceImage(model: DiscoveredDeviceImageModel) {

    // Branches are tried from top to bottom. A result that is both an AP and a gateway gets the
    // router icon, and a vendor icon appears only when the device type has no icon.
    when {
        model.ubntDeviceImageResource != null -> {
            // The resource id becomes the path of a res-scheme URI, which Fresco loads as a local
            // resource.
            setImageURI(Uri.Builder().scheme("res").path(model.ubntDeviceImageResource.toString()).build())
        }
        model.isAp -> {
            setImageDrawable(getVectorDrawable(context, R.drawable.ic_router_generic_48dp_black).tint(
                    context.getColorFromAttr(R.attr.iconColorSecondary)))
        }
        model.isNetworkGateway -> {
            setImageDrawable(getVectorDrawable(context, R.drawable.ic_gateway_48dp_black).tint(
                    context.getColorFromAttr(R.attr.iconColorSecondary)))
        }
        model.deviceType.iconRes != null -> {
            setImageDrawable(getVectorDrawable(context, model.deviceType.iconRes!!).tint(
                    context.getColorFromAttr(R.attr.iconColorSecondary)))
        }
        model.useVendorIcons && model.vendor?.iconRes != null -> {
            // The vendor icon is the only image here drawn without the secondary icon tint.
            setImageDrawable(getVectorDrawable(context, model.vendor.iconRes!!))
        }
        else -> {

            if (SpecialEventsUtils.isHalloween()) {
                setImageDrawable(getVectorDrawable(context, R.drawable.ic_pumpkin_48dp_black).tint(
                        context.getColorFromAttr(R.attr.iconColorSecondary)))
            } else {
                setImageDrawable(getVectorDrawable(context, R.drawable.ic_device_generic_48dp_black).tint(
                        context.getColorFromAttr(R.attr.iconColorSecondary)))
            }
        }
    }

}
