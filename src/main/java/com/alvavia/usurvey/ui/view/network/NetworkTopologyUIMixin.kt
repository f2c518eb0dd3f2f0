/*
 * Builds the view model for NetworkTopologyView from a NetworkTopology. The model starts with an
 * Internet root item, then adds one view item per chain element, each with its wired or wireless
 * link type. asTopologyViewModel drives the build: it walks the chain and calls toUiItem on each
 * element. toUiItem then calls displayNameWithIeeeModeBadge for the item's label.
 */
package com.alvavia.usurvey.ui.view.network

import android.text.SpannableStringBuilder
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.model.unifi.UnifiImageRequest
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.wifi.valueSpannableBuilder
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.utility.toSpannable
import com.alvavia.usurvey.wifi.IeeeMode

interface NetworkTopologyUIMixin : NetworkConnectionUIMixin {

    fun NetworkTopology.asTopologyViewModel(includeMyself: Boolean, androidDeviceInfo: AndroidDeviceInfo): NetworkTopologyView.Model {
        // The root item uses index -1, so it cannot clash with chain indexes, which start at 0. It
        // shows the public IP, or hides that text when the IP is null.
        val result = NetworkTopologyView.Model(
            NetworkTopologyView.Item(
                NetworkTopologyView.Item.Identity(-1, null),
                Icons.INTERNET,
                Text.Resource(R.string.network_topology_internet),
                publicIP?.let { Text.String(it) } ?: Text.Hidden,
                Text.Hidden,
                Text.Hidden,
                false
            ),
            connectionState,
            connectionState.color
        )
        chain.forEachIndexed { name, value ->

            val nextItem: NetworkTopology.Item? = chain.getOrNull(name + 1)
            // Myself is skipped only when includeMyself is false and the chain has more than one
            // element. A chain holding only Myself still shows it.
            if (value is NetworkTopology.Item.Myself && !includeMyself && chain.size != 1) {
                // skip myself
            } else {
                // The badge mode comes from the next element, and only when that element is
                // Myself. So the item the device links to carries the badge. For example, the
                // chain [Gateway, AP, Myself(AX)] badges AP. The index stays the chain index even
                // after Myself is skipped.
                result.add(value.toUiItem(name, androidDeviceInfo, ieeeMode = (nextItem as? NetworkTopology.Item.Myself)?.ieeeMode),
                    when (value.connection) {
                        NetworkTopology.ConnectionType.WIRED -> NetworkTopologyView.ConnectionType.WIRED
                        NetworkTopology.ConnectionType.WIRELESS -> NetworkTopologyView.ConnectionType.WIRELESS
                    })
            }
        }

        return result
    }

    fun NetworkTopology.Item.displayNameWithIeeeModeBadge(ieeeMode: IeeeMode?): Text {
        return (name?.let { Text.String(it) }
            ?: when (this) {
                is NetworkTopology.Item.Gateway -> Text.Resource(R.string.network_topology_network_gateway)
                is NetworkTopology.Item.Myself -> Text.Resource(R.string.network_topology_network_android)
                is NetworkTopology.Item.Generic -> Text.Resource(R.string.generic)
            })
            .let { itemText ->
                Text.Factory(itemText.hashCode().toString() + ieeeMode.toString()) { context, size, _ ->
                    SpannableStringBuilder().also {
                        it.append(itemText.stringValue(context))
                        // Only AX adds the accent-tinted Wi-Fi 6 icon. Any other mode, or null,
                        // shows the plain name.
                        if (ieeeMode == IeeeMode.AX) {
                            it.append(Image.Res(R.drawable.ic_wifi6_24).tinted(AppTheme.Color.ACCENT).toSpannable(context, size))
                        }
                    }
                }
            }
    }

    fun NetworkTopology.Item.toUiItem(index: Int, androidDeviceInfo: AndroidDeviceInfo, ieeeMode: IeeeMode? = null): NetworkTopologyView.Item {
        val fallbackImage = when (this) {
            is NetworkTopology.Item.Gateway -> Image.Res(R.drawable.ic_gateway_48).tinted(AppTheme.Color.ICON_SECONDARY)
            is NetworkTopology.Item.Generic -> Image.Res(com.alvavia.usurvey.R.drawable.ic_device_generic)
            is NetworkTopology.Item.Myself -> androidDeviceInfo.image
        }
        // The image is a URL image when jaltatorProductId is set, with the product resource or the
        // fallback as its second image. Otherwise it is the product resource, else the per-kind
        // fallback. The final flag is true only when identity is an ItemIdentity with a non-null
        // lanIP.
        return NetworkTopologyView.Item(
            NetworkTopologyView.Item.Identity(index, identity.lanIP),
            (jaltatorProductId?.let { Image.Url(UnifiImageRequest(it).url, product?.image?.nodpiResID?.let { res -> Image.Res(res) } ?: fallbackImage) }
                ?: product?.image?.nodpiResID?.let { Image.Res(it) })
                ?: fallbackImage,
            displayNameWithIeeeModeBadge(ieeeMode),
            ip?.let { Text.String(it) } ?: Text.Hidden,
            wirelessClientCount?.let { Text.String(it.toString()) } ?: Text.Hidden,
            wifiExperience?.let {
                Text.Factory(it.experience.toString()) { context ->
                    val experienceText = it.valueSpannableBuilder(context)
                    // The separator is appended only when the client count is above zero. With
                    // null or 0, the experience text is returned unchanged.
                    if (wirelessClientCount != null && wirelessClientCount!! > 0) {
                        SpannableStringBuilder(experienceText)
                            .append("  |  ")
                    } else {
                        experienceText
                    }
                }
            } ?: Text.Hidden,
            (identity as? NetworkTopology.ItemIdentity)?.lanIP != null
        )
    }

}
