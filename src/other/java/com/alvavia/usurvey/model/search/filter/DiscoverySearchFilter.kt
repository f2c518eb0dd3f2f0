/*
 * Matches discovery results to user text, ignoring case, by display name, colon-separated address,
 * vendor name or IP string.
 */
package com.alvavia.usurvey.model.search.filter

import com.alvavia.common.ui.util.UserSearchFilter
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult

/**
 * Each == true check turns a null field into a non-match.
 */
class DiscoverySearchFilter : UserSearchFilter<DiscoveryResult>({ item: DiscoveryResult, filter: String ->
    item.displayName?.contains(filter, true) == true
            || item.hwAddress?.format(":")?.contains(filter, true) == true
            || item.vendor?.name?.contains(filter, true) == true
            || item.ipAddressString.contains(filter, true)
})
