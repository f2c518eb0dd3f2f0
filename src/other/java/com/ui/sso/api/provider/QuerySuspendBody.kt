package com.ui.sso.api.provider

import android.database.Cursor
import android.net.Uri

/**
 * Body of the provider's query(): returns all accounts as a cursor.
 */
internal suspend inline fun UiAccountProvider.querySuspendBody(uri: Uri): Cursor {
    // ensure everything is set up
    ensureInitialized()

    // only the single registered uri is handled
    if (uriMatcher.match(uri) != 0) {
        // Match code 0 is the only registered uri; anything else, including no match, throws.
        throw UiAccountProviderError.IllegalState("unknown query uri: $uri")
    }

    // return all accounts as a cursor
    return queryAccounts()
}
