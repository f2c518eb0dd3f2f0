package com.ui.sso.api.provider

/**
 * The [UiAccountProvider] does not provide a way to delete data sets as plain URIs.
 */
internal suspend fun UiAccountProvider.deleteUnsupportedBody(): Nothing {
    // Nothing return type marks every call site as unreachable afterwards.
    throw UiAccountProviderError.IllegalState("delete should never be called")
}
