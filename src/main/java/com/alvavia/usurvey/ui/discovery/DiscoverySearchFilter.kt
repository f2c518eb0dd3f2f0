/*
 * Keeps a discovery result when the filter text appears, ignoring case, in its display name,
 * colon-separated hardware address, vendor name or IP address string; a null field never matches.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.ui.common.UserSearchFilter

class DiscoverySearchFilter : UserSearchFilter<DiscoveryResult>({ item, filter ->
    item.displayName?.contains(filter, true) == true
            || item.hwAddress?.format(":")?.contains(filter, true) == true
            || item.vendor?.name?.contains(filter, true) == true
            || item.ipAddressString.contains(filter, true)
})
