/*
 * Lists why the discovery device list can be empty and turns each reason into the empty-state
 * content a screen renders.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.content.ScreenContent

enum class DiscoveryListEmptyReason {
    NOTHING_FOUND,
    NO_NETWORK_CONNECTION,
    CELLULAR_CONNECTION,
    NOT_MATCH_SEARCH_QUERY
}

/**
 * Every reason shares the same image and hides the subtitle; only the title differs.
 */
fun DiscoveryListEmptyReason.asEmptyViewModel(): ScreenContent.State.Empty {
    // The title when has no else branch, so a new enum constant will not compile until it gets its
    // own string here.
    return ScreenContent.State.Empty(
        icon = Image.Res(R.drawable.img_devices),
        title = when (this) {
            DiscoveryListEmptyReason.NOTHING_FOUND -> Text.Resource(R.string.discovery_empty_reason_nothing_found)
            DiscoveryListEmptyReason.NO_NETWORK_CONNECTION -> Text.Resource(R.string.discovery_empty_reason_not_connected)
            DiscoveryListEmptyReason.CELLULAR_CONNECTION -> Text.Resource(R.string.discovery_empty_reason_unsupported_connection)
            DiscoveryListEmptyReason.NOT_MATCH_SEARCH_QUERY -> Text.Resource(R.string.discovery_empty_reason_search_filter)
        },
        subtitle = Text.Hidden
    )
}
