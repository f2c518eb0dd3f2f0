/*
 * Why the discovery list is empty; selects the empty cell's message and icon.
 */
package com.alvavia.usurvey.ui.adapter.discovery.list

enum class EmptyDiscoveryReason {
    NOTHING_FOUND,
    NO_WIFI_CONNECTION,
    NOT_MATCH_SEARCH_QUERY,
    SCAN_IN_PROGRESS
}
