package com.ui.sso.api.provider

/**
 * The [UiAccountProvider] does not provide a way to update data sets as plain URIs.
 */
internal suspend fun UiAccountProvider.updateUnsupportedBody(): Nothing {
    // Always throws; updates go through call() methods, never through plain URIs.
    throw UiAccountProviderError.IllegalState("update should never be called")
}
