/*
 * Builds, only when invoked, a text embedding the queried URI.
 */
package com.ui.sso.api.provider

import android.net.Uri

internal class QueryMessage(private val uri: Uri) : () -> String {
    override fun invoke(): String = "Provider query() - method: $uri"
}
