/*
 * Says why the discovery list is empty; the binder picks icon and message.
 */
package com.alvavia.usurvey.ui.discovery.list.adapter

enum class EmptyDiscoveryReason {
    NOTHING_FOUND,
    NO_NETWORK_CONNECTION,
    CELLULAR_CONNECTION,
    NOT_MATCH_SEARCH_QUERY,
    SCAN_IN_PROGRESS
}
