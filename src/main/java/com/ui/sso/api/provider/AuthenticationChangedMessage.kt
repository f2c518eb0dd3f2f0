/*
 * Builds, only when invoked, a text naming the UUID whose account authentication changed.
 */
package com.ui.sso.api.provider

import java.util.UUID

internal class AuthenticationChangedMessage(private val uuid: UUID) : () -> String {
    override fun invoke(): String = "Android account manager notified Account Authentication " +
            "changed for $uuid"
}
