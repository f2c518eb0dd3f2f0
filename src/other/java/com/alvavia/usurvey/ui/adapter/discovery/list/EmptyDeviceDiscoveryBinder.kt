/*
 * Supplies the empty-state message and icon for the discovery list's empty cell, picked by
 * EmptyDiscoveryReason. initWithContext reads the theme's secondary icon colour, and getIcon uses
 * it to tint every icon. Strings and drawables are loaded through app() rather than the passed
 * context.
 */
package com.alvavia.usurvey.ui.adapter.discovery.list

import android.content.Context
import android.graphics.drawable.Drawable

import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.ui.adapter.base.DefaultEmptyCellBinder
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable

class EmptyDeviceDiscoveryBinder : DefaultEmptyCellBinder<EmptyDiscoveryReason>() {

    /**
     * This holds 0 until initWithContext runs, and that is the tint getIcon applies before then.
     */
    private var iconColorSecondary: Int = 0

    override fun initWithContext(context: Context) {
        super.initWithContext(context)
        iconColorSecondary = context.getColorFromAttr(R.attr.iconColorSecondary)
    }

    override fun getMessage(data: EmptyDiscoveryReason?): String? {
        // A null reason throws; the when covers all four reasons, so every non-null reason gets a
        // message.
        return when (data ?: throw IllegalStateException("Required value was null.")) {
            EmptyDiscoveryReason.NOTHING_FOUND -> app().getString(R.string.fragment_discovery_list_empty_message_normal)
            EmptyDiscoveryReason.NOT_MATCH_SEARCH_QUERY -> app().getString(R.string.fragment_discovery_list_empty_message_no_search_results)
            EmptyDiscoveryReason.SCAN_IN_PROGRESS -> app().getString(R.string.fragment_discovery_list_empty_message_scan_in_progress)
            EmptyDiscoveryReason.NO_WIFI_CONNECTION -> app().getString(R.string.fragment_discovery_list_empty_message_no_wifi_connection)
        }
    }

    override fun getIcon(data: EmptyDiscoveryReason?): Drawable? =
            when (data ?: throw IllegalStateException("Required value was null.")) {
                // Three reasons share the discovery icon; only NO_WIFI_CONNECTION shows the
                // Wi-Fi-off icon.
                EmptyDiscoveryReason.NOTHING_FOUND,
                EmptyDiscoveryReason.NOT_MATCH_SEARCH_QUERY,
                EmptyDiscoveryReason.SCAN_IN_PROGRESS
                -> app().getVectorDrawable(R.drawable.ic_discovery_black_24dp).tint(iconColorSecondary)

                EmptyDiscoveryReason.NO_WIFI_CONNECTION
                -> app().getVectorDrawable(R.drawable.ic_signal_wifi_off_black_24dp).tint(iconColorSecondary)
            }
}
