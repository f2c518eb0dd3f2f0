/*
 * Wraps one fixed value in a function that returns it on every call.
 */
package com.alvavia.usurvey.ui.speedtest.board

class ArgProvider(private val arg: Any?) : () -> Any? {
    override fun invoke(): Any? = arg
}
