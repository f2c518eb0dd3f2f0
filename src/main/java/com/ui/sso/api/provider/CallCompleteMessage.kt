/*
 * Supplies, only when invoked, a fixed text marking call() completion.
 */
package com.ui.sso.api.provider

internal object CallCompleteMessage : () -> String {
    override fun invoke(): String = "Provider call() complete"
}
