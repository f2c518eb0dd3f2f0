/*
 * Turns an optional string into a Maybe through StringEmitter. The Maybe emits the string when it
 * is present and completes empty when it is null.
 */
package app.device.detail

import optional.OptionalValue
import rxcore.Maybe
import rxcore.MaybeSource
import rxfunctions.Function

internal object StringSingleMapper : Function<OptionalValue<String?>, MaybeSource<out String>> {
    override fun apply(it: OptionalValue<String?>): MaybeSource<out String> {
        return Maybe.create(StringEmitter(it.component1()))
    }
}
