package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.common.UserSearchFilter

/**
 * Case-insensitive match on SSID or vendor name; a null SSID or vendor counts as no match.
 */
class WifiNetworkSearchFilter : UserSearchFilter<WifiNetwork>({ item, filter ->
    item.mainSignal.ssid?.contains(filter, true) ?: false
            || item.mainSignal.vendor?.name?.contains(filter, true) ?: false
})
