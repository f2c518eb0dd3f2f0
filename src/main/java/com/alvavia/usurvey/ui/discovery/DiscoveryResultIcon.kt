/*
 * Chooses the icon for one discovery result by building a prioritized list of candidate images and
 * taking the first non-null one, with a caller-supplied fallback last. If the result is a UniFi
 * result carrying an icon request, the chosen image is then wrapped in a URL image. The
 * endpoint-type extension converts speedtest endpoint types into device types so they reuse the
 * device type icon tables.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.model.device.DeviceType
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.speedtest.a2a.discovery.App2AppSpeedtestDiscovery
import com.alvavia.usurvey.model.vendor.Vendor
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.common.device.GenericDeviceUtils
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Icons

fun DiscoveryResult.icon(
    useLargeImageSize: Boolean = false,
    fallback: Image = GenericDeviceUtils.fallbackGenericDeviceIcon()
): Image {
    // Because fallback is non-null and last in the list, first always finds a match and the !!
    // never throws.
    val iconImage = run {
        // Only one of the two product images is attempted, chosen by useLargeImageSize. For
        // example, with the flag true and no large resource ID, both are null and selection moves
        // on to the network icons.
        val internetImage = if (!useLargeImageSize) {
            this.product
                ?.image
                ?.nodpiResID
                ?.let { Image.Res(it) }
        } else null

        val internetImageLarge = if (useLargeImageSize) {
            this.product
                ?.image
                ?.nodpiResLargeID
                ?.let { Image.Res(it) }
        } else null

        // APs and gateways are very common devices found in most networks,
        // so always provide meaningful icons to make it obvious that there is an
        // AP or gateway
        // But do not use them if internet image is available
        val genericNetworkImage = when {
            // AP is checked before gateway, so a result that is both gets the router icon.
            this.resultAP != null ->
                Image.Res(R.drawable.ic_router_generic_48)
                    .tinted(AppTheme.Color.ICON_SECONDARY)

            this.resultGateway != null ->
                Image.Res(R.drawable.ic_gateway_48)
                    .tinted(AppTheme.Color.ICON_SECONDARY)

            else -> null
        }

        val speedtestImage = resultUbntTcpSpeedtest?.type.icon

        val deviceTypeImage = this.deviceType?.icon

        val unifiSpeedtestImage = when {
            // Jaltator vendor without a more specific match gets the generic U logo.
            this.vendor is Vendor.Recognized && this.vendor.record == Vendor.Record.JALTATOR
            -> Icons.UBNT_U.tinted(AppTheme.Color.ICON_SECONDARY)

            else -> null
        }

        listOf(
            internetImage,
            internetImageLarge,
            genericNetworkImage,
            speedtestImage,
            deviceTypeImage,
            unifiSpeedtestImage,
            fallback
        ).first { it != null }!!
    }

    // The URL image is built only when resultUnifi and its iconRequest are both present; otherwise
    // the locally chosen icon is returned unchanged.
    return resultUnifi
        ?.iconRequest
        ?.let { Image.Url(it.url, iconImage) }
        ?: iconImage
}

/**
 * A null endpoint type yields null. Otherwise the mapped device type's icon is used, which for all
 * four types is an untinted phone or tablet illustration.
 */
val App2AppSpeedtestDiscovery.Endpoint.Type?.icon: Image?
    get() = this
        ?.let {
            when (it) {
                App2AppSpeedtestDiscovery.Endpoint.Type.PHONE_ANDROID -> DeviceType.Google.Android.Phone
                App2AppSpeedtestDiscovery.Endpoint.Type.TABLET_ANDROID -> DeviceType.Google.Android.Tablet
                App2AppSpeedtestDiscovery.Endpoint.Type.PHONE_IOS -> DeviceType.Apple.IPhone
                App2AppSpeedtestDiscovery.Endpoint.Type.TABLE_IOS -> DeviceType.Apple.IPad
            }
        }
        ?.icon
