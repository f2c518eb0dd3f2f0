/*
 * Supplies the icon and message for the empty cell of the device discovery list, one pair per
 * EmptyDiscoveryReason, on top of DefaultEmptyCellBinder. initWithContext has to run before
 * getIcon, since it resolves the secondary icon color every icon is tinted with; before that the
 * field stays 0. Both getters throw IllegalStateException from checkNotNull on a null reason, and
 * both read drawables and strings through app() instead of the context passed to initWithContext.
 */
package com.alvavia.usurvey.ui.discovery.list.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.ui.adapter.base.DefaultEmptyCellBinder
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable

class EmptyDeviceDiscoveryBinder : DefaultEmptyCellBinder<EmptyDiscoveryReason>() {

    private var iconColorSecondary = 0

    override fun initWithContext(context: Context) {
        super.initWithContext(context)
        iconColorSecondary = context.getColorFromAttr(R.attr.iconColorSecondary)
    }

    override fun getIcon(data: EmptyDiscoveryReason?): Drawable? {
        // The three scan-related reasons share the discovery icon, and the two connection reasons
        // share the Wi-Fi-off icon.
        return when (checkNotNull(data)) {
            EmptyDiscoveryReason.NOTHING_FOUND,
            EmptyDiscoveryReason.NOT_MATCH_SEARCH_QUERY,
            EmptyDiscoveryReason.SCAN_IN_PROGRESS -> getVectorDrawable(app(), R.drawable.ic_discovery_black_24dp).tint(iconColorSecondary)
            EmptyDiscoveryReason.NO_NETWORK_CONNECTION,
            EmptyDiscoveryReason.CELLULAR_CONNECTION -> getVectorDrawable(app(), R.drawable.ic_signal_wifi_off_black_24dp).tint(iconColorSecondary)
        }
    }

    override fun getMessage(data: EmptyDiscoveryReason?): String? {
        // Each of the five reasons has its own string and there is no else, so a new enum value
        // will not compile until it gets a message here and an icon above.
        return when (checkNotNull(data)) {
            EmptyDiscoveryReason.NOTHING_FOUND -> app().getString(R.string.fragment_discovery_list_empty_message_normal)
            EmptyDiscoveryReason.NOT_MATCH_SEARCH_QUERY -> app().getString(R.string.fragment_discovery_list_empty_message_no_search_results)
            EmptyDiscoveryReason.SCAN_IN_PROGRESS -> app().getString(R.string.fragment_discovery_list_empty_message_scan_in_progress)
            EmptyDiscoveryReason.CELLULAR_CONNECTION -> app().getString(R.string.fragment_discovery_list_empty_message_cellular_connection)
            EmptyDiscoveryReason.NO_NETWORK_CONNECTION -> app().getString(R.string.fragment_discovery_list_empty_message_no_network_connection)
        }
    }
}
