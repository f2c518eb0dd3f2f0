/*
 * Keeps Wi-Fi networks whose main signal's SSID or vendor name contains the query, ignoring case;
 * a null SSID or vendor never matches.
 */
package com.alvavia.usurvey.model.wifi

import com.alvavia.common.ui.util.UserSearchFilter
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork

class WifiNetworkSearchFilter : UserSearchFilter<WifiNetwork>({ item: WifiNetwork, filter: String ->
    (item.mainSignal.ssid?.contains(filter, ignoreCase = true) ?: false) ||
            (item.mainSignal.vendor?.name?.contains(filter, ignoreCase = true) ?: false)
})
