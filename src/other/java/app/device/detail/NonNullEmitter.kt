/*
 * Wraps a non-null NetworkInfo in an optional so it fits streams that carry optionals.
 */
package app.device.detail

import network.NetworkInfo
import optional.OptionalValue
import rxfunctions.Function

internal object NonNullEmitter : Function<NetworkInfo, OptionalValue<NetworkInfo?>> {
    override fun apply(it: NetworkInfo): OptionalValue<NetworkInfo?> {
        return OptionalValue(it)
    }
}
