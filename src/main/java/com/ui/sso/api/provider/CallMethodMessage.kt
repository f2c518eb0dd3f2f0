/*
 * Builds, only when invoked, a text naming the requested call method.
 */
package com.ui.sso.api.provider

internal class CallMethodMessage(private val method: String) : () -> String {
    override fun invoke(): String = "Provider call() - method: $method"
}
