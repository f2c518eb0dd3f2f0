package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.common.UserSearchFilter

/**
 * Case-insensitive match on SSID or vendor name; a null SSID counts as empty, so a hidden network
 * matches the empty query only, and a null vendor counts as no match.
 */
class WifiNetworkSearchFilter : UserSearchFilter<WifiNetwork>({ item, filter ->
    item.mainSignal.ssid.orEmpty().contains(filter, true)
            || item.mainSignal.vendor?.name?.contains(filter, true) ?: false
})
