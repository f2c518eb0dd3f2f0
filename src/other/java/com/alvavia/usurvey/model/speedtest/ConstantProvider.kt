/*
 * Function that returns the same captured value, possibly null, on every call.
 */
package com.alvavia.usurvey.model.speedtest

internal class ConstantProvider(private val arg: Any?) : () -> Any? {
    override fun invoke() = arg
}
