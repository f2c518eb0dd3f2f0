/*
 * Fills one row of the discovered-device list from a DiscoveryListItemUIModel. initWithContext
 * must run before bindItem, because bindItem reads the strings, theme colors, fonts and oval
 * reachability drawables that it stores in plain and lateinit fields. bindItem finds each child
 * view by id and sets the device image, name, identity label, vendor, model, reachability dot,
 * address and MAC address. getIPv4AddressSpannable colors the part of the address after the
 * network prefix.
 */
package com.alvavia.usurvey.ui.adapter.discovery.list

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.usurvey.R
import com.alvavia.usurvey.datamodel.Reachability
import com.alvavia.usurvey.ui.discovery.bindDiscoveredDeviceImage
import com.alvavia.usurvey.ui.discovery.list.DiscoveryListItemUIModel
import com.alvavia.usurvey.ui.extensions.viewmodel.getColor
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getFont

class DiscoveredDeviceBinder : ExtendedReactorRecyclerListAdapter.Binder<DiscoveryListItemUIModel>() {

    /**
     * These colors stay 0 until initWithContext resolves them from the theme.
     */
    var knownDeviceNameTextColor: Int = 0
    var unknownDeviceNameTextColor: Int = 0
    var lastIPSegmentColor: Int = 0

    /**
     * One drawable per reachability state, reused by every row this binder fills.
     */
    lateinit var deviceUnreachableIndicatorDrawable: Drawable
    lateinit var deviceReachableIndicatorDrawable: Drawable
    lateinit var deviceReachabilityUnknownDrawable: Drawable

    lateinit var regularFontTypeface: Typeface
    lateinit var lightFontTypeface: Typeface

    lateinit var myselfText: String
    lateinit var gatewayText: String
    lateinit var unknownDeviceNameText: String

    /**
     * Resolves everything once per context, so that bindItem does no resource lookups of its own.
     */
    override fun initWithContext(context: Context) {
        myselfText = context.getString(R.string.fragment_discovery_list_device_identity_myself)
        gatewayText = context.getString(R.string.fragment_discovery_list_device_identity_network_access_point)
        unknownDeviceNameText = context.getString(R.string.fragment_discovery_list_name_unknown)
        knownDeviceNameTextColor = context.getColorFromAttr(android.R.attr.textColorPrimary)
        unknownDeviceNameTextColor = context.getColorFromAttr(android.R.attr.textColorSecondary)
        lastIPSegmentColor = context.getColorFromAttr(android.R.attr.textColorHighlight)

        deviceReachabilityUnknownDrawable = GradientDrawable().apply {
            setColor(Reachability.UNKNOWN.getColor(context))
            shape = GradientDrawable.OVAL
        }

        deviceReachableIndicatorDrawable = GradientDrawable().apply {
            setColor(Reachability.REACHABLE.getColor(context))
            shape = GradientDrawable.OVAL
        }

        deviceUnreachableIndicatorDrawable = GradientDrawable().apply {
            setColor(Reachability.UNREACHABLE.getColor(context))
            shape = GradientDrawable.OVAL
        }

        lightFontTypeface = context.getFont(R.font.roboto_light)
        regularFontTypeface = context.getFont(R.font.roboto_regular)
    }

    override fun bindItem(view: View, data: DiscoveryListItemUIModel?) {
        // A null item throws IllegalStateException instead of binding an empty row.
        val item = checkNotNull(data)

        // Image
        bindDiscoveredDeviceImage(
                view = view.findViewById<SimpleDraweeView>(R.id.vDeviceIcon),
                isUbntDevice = item.isUbntDevice,
                isMyselfDevice = item.isMyself,
                isNetworkGateway = item.isNetworkGateway,
                deviceImageResource = item.ubntDeviceImageResource
        )

        // Name
        val (name, nameTypeface, nameColor) = if (item.name != null) {
            // A known name uses the regular font and the primary text color.
            Triple(item.name, regularFontTypeface, knownDeviceNameTextColor)
        } else {
            // A null name shows the placeholder text in the light font and the secondary color.
            Triple(unknownDeviceNameText, lightFontTypeface, unknownDeviceNameTextColor)
        }
        view.findViewById<TextView>(R.id.vName).text = name
        view.findViewById<TextView>(R.id.vName).typeface = nameTypeface
        view.findViewById<TextView>(R.id.vName).setTextColor(nameColor)

        // Identity
        if (item.isMyself) {
            view.findViewById<TextView>(R.id.vIdentityInfo).text = myselfText
            view.findViewById<TextView>(R.id.vIdentityInfo).setVisible(true)
        } else if (item.isNetworkGateway) {
            view.findViewById<TextView>(R.id.vIdentityInfo).text = gatewayText
            view.findViewById<TextView>(R.id.vIdentityInfo).setVisible(true)
        } else {
            // Hiding the label stops a recycled row from showing the previous item's identity.
            view.findViewById<TextView>(R.id.vIdentityInfo).setVisible(false)
        }

        // Vendor
        view.findViewById<TextView>(R.id.vVendor).text = item.vendor

        // Discovered device model
        view.findViewById<TextView>(R.id.vDeviceModel).setVisible(item.isUbntDevice)
        // The model text is set even when the view is hidden for a device that isn't a Ubnt
        // device.
        view.findViewById<TextView>(R.id.vDeviceModel).text = item.ubntDeviceModel

        // Reachability
        view.findViewById<ImageView>(R.id.vAvailabilityIndicator).setImageDrawable(
                when (item.isReachable) {
                    // isReachable is nullable, so null falls through to the unknown-state
                    // drawable.
                    true -> deviceReachableIndicatorDrawable
                    false -> deviceUnreachableIndicatorDrawable
                    else -> deviceReachabilityUnknownDrawable
                }
        )

        // IP Address
        view.findViewById<TextView>(R.id.vAddress).text = getIPv4AddressSpannable(
                ipAddress = item.ipAddress,
                netmaskPrefix = item.netmaskPrefix
        )

        // MAC address
        view.findViewById<TextView>(R.id.vMac).isAllCaps = true
        // isAllCaps shows the MAC address in upper case without changing the stored string.
        view.findViewById<TextView>(R.id.vMac).text = item.macAddress
    }

    /**
     * Builds a Spannable in which every character after the Nth dot gets lastIPSegmentColor. N
     * comes from the netmask prefix.
     */
    fun getIPv4AddressSpannable(ipAddress: String, netmaskPrefix: Short?): Spannable {
        val coloringDotsFromStartStart = if (netmaskPrefix != null) {
            when {
                netmaskPrefix >= 24 -> 3
                netmaskPrefix >= 16 -> 2
                netmaskPrefix >= 8 -> 1
                else -> 0
            }
        } else null

        val spannableIPAddress = SpannableString(ipAddress)
        val foregroundColorSpan = ForegroundColorSpan(lastIPSegmentColor)

        // The start defaults to the end of the string, which makes the span empty when no matching
        // dot exists.
        var coloringStartIndex = ipAddress.length
        var dotcount = 0
        for ((i, ch) in ipAddress.withIndex()) {
            if (ch.toString() != ".") continue
            if (++dotcount != coloringDotsFromStartStart) continue
            coloringStartIndex = if (i + 1 <= ipAddress.length) i + 1 else ipAddress.length
            break
        }

        // The span always runs to the end, so the colored part is the host part of the address.
        spannableIPAddress.setSpan(
                foregroundColorSpan,
                coloringStartIndex,
                spannableIPAddress.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableIPAddress
    }
}
