package com.ui.sso.api.provider

/**
 * The [UiAccountProvider] does not provide a way to insert data sets as plain URIs.
 */
internal suspend fun UiAccountProvider.insertUnsupportedBody(): Nothing {
    // Always throws; inserting rows through a plain URI has no meaning for this provider.
    throw UiAccountProviderError.IllegalState("insert should never be called")
}
