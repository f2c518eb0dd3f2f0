/*
 * Chooses the icon for a discovered device and sets it on a Fresco SimpleDraweeView, either as a
 * tinted vector drawable or as a product image loaded by URI.
 */
package com.alvavia.usurvey.ui.discovery

import android.graphics.PorterDuff
import android.net.Uri
import com.facebook.common.util.UriUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.alvavia.common.utility.tintWithResource
import com.alvavia.usurvey.R
import com.alvavia.usurvey.utility.getVectorDrawable

/**
 * Order decides the icon: a device flagged as Jaltator wins over myself, then gateway, else a
 * laptop.
 */
fun SimpleDraweeView.bindDiscoveredDeviceImage(isUbntDevice: Boolean, isMyself: Boolean, isNetworkGateway: Boolean, ubntDeviceImageResource: Int?) {
    when {
        // The flags are not exclusive; with isUbntDevice=false, isMyself=true and
        // isNetworkGateway=true, the phone icon is shown and the gateway flag is ignored.
        isUbntDevice -> when (ubntDeviceImageResource) {
            // With no product image, falls back to the tinted Jaltator logo.
            null -> setImageDrawable(getVectorDrawable(context, R.drawable.logo_ubnt_black)
                    .tintWithResource(R.color.material_icon_primary, PorterDuff.Mode.DST_IN))
            else -> setImageURI(Uri.Builder()
                    .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                    .path(ubntDeviceImageResource.toString())
                    .build())
        }
        // Each fallback icon is tinted with the same color and DST_IN mode as the logo branch, so
        // all generic icons share one color.
        isMyself -> setImageDrawable(getVectorDrawable(context, R.drawable.ic_phone_android_black_36dp)
                .tintWithResource(R.color.material_icon_primary, PorterDuff.Mode.DST_IN))
        isNetworkGateway -> setImageDrawable(getVectorDrawable(context, R.drawable.ic_router_black_36dp)
                .tintWithResource(R.color.material_icon_primary, PorterDuff.Mode.DST_IN))
        else -> setImageDrawable(getVectorDrawable(context, R.drawable.ic_laptop_mac_black_36dp)
                .tintWithResource(R.color.material_icon_primary, PorterDuff.Mode.DST_IN))
    }
}
