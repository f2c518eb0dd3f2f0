/*
 * Supplies, only when invoked, a fixed text reporting account changes.
 */
package com.ui.sso.api.provider

internal object AccountChangedMessage : () -> String {
    override fun invoke(): String = "Android account manager notified Account changes"
}
