/*
 * Supplies, only when invoked, a fixed text marking query() completion.
 */
package com.ui.sso.api.provider

internal object QueryCompleteMessage : () -> String {
    override fun invoke(): String = "Provider query() complete"
}
