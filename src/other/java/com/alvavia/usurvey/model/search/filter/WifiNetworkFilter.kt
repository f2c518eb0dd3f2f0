/*
 * Supplies a case-insensitive predicate that matches Wi-Fi networks by SSID or vendor name.
 */
package com.alvavia.usurvey.model.search.filter

import com.alvavia.common.ui.util.SearchFilter
import com.alvavia.usurvey.model.signal.wifi.survey.WifiNetwork

class WifiNetworkFilter : SearchFilter<WifiNetwork>(
    {
        /**
         * A null vendor name counts as no match.
         */
        item: WifiNetwork, filter: String ->
        item.ssid.contains(filter, ignoreCase = true) ||
                (item.vendorName?.contains(filter, ignoreCase = true) ?: false)
    }
)
