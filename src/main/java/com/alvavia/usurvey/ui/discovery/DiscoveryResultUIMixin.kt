/*
 * Turns a discovery result into the row model of a device list. asItemModel builds the name as a
 * lazily resolved Text.Factory and sets the typeface to thin when no display name exists. Badges
 * come from the tags list through titleShort. The address is rendered by
 * getIPv4AddressCharSequence, which takes the current connection's IPv4 netmask prefix and bolds
 * only the host part of an IPv4 address.
 */
package com.alvavia.usurvey.ui.discovery

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.model.toTypeface
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.util.typeface.CustomTypefaceSpan
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.ui.view.device.item.DeviceItem
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.toSpannableString
import com.alvavia.usurvey.utility.toUserFriendlyString
import java.net.Inet4Address
import java.net.InetAddress

interface DiscoveryResultUIMixin {

    fun DiscoveryResult.asItemModel(networkConnection: NetworkConnection): DeviceItem.Model.Available {
        return DeviceItem.Model.Available(
            id.toString(),
            icon(false),
            Text.Factory("$displayName${deviceInfo?.favorite == true}") { context ->
                SpannableStringBuilder().apply {
                    // Display name wins, then vendor name, then a localized unknown-name string,
                    // so the row always has a label.
                    val name = displayName
                        ?: vendor?.name
                        ?: context.getString(R.string.discovery_result_uknown_name)
                    append(
                        name.toSpannableString().foregroundColor(
                            AppTheme.Color.TEXT_PRIMARY.asCommon().toColorInt(context)
                        )
                    )
                }
            },
            if (displayName != null) Typefaces.REGULAR else Typefaces.THIN,
            tags.map { SimpleBadge.Model.Rounded(it.titleShort()) },
            Text.Factory(ipAddressString) { context ->
                getIPv4AddressCharSequence(
                    ipAddress,
                    networkConnection.ipv4Address?.netmaskPrefix,
                    Typefaces.BOLD.toTypeface(context)
                )
            }
        )
    }

    /**
     * Returns the address with the host portion in the given typeface, guessing the network/host
     * split from the prefix rounded down to whole octets; non-IPv4 addresses come back unstyled.
     */
    private fun getIPv4AddressCharSequence(inetAddress: InetAddress, netmaskPrefix: Short?, typeface: Typeface): CharSequence {
        return when (inetAddress) {
            is Inet4Address -> {
                // number of dots after which the host part of the address starts
                val hideThreshold: Int? = netmaskPrefix?.toInt()?.let {
                    when {
                        it >= 24 -> 3
                        it >= 16 -> 2
                        it >= 8 -> 1
                        else -> 0
                    }
                }

                val str = inetAddress.hostAddress.toSpannableString()
                val span = CustomTypefaceSpan(typeface)

                // Defaults to the end, so a null prefix or a threshold of 0 (never reached, since
                // the counter is at least 1 at its first check) yields an empty span and no bold
                // text.
                var boldStart = str.length
                var position = 0
                var dotCounter = 0
                for (char in str) {
                    // Incremented before the dot test, so position is the index just past the
                    // current dot, where the host part starts.
                    position++
                    if (char.toString() == ".") {
                        dotCounter++
                        if (dotCounter == hideThreshold) {
                            boldStart = minOf(position, str.length)
                            break
                        }
                    }
                }

                // INCLUSIVE_EXCLUSIVE makes text inserted at the bold start take the bold
                // typeface.
                str.setSpan(
                    span,
                    boldStart,
                    str.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                str
            }
            else -> inetAddress.toUserFriendlyString().toSpannableString()
        }
    }
}
