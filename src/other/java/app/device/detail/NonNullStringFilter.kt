/*
 * A predicate that passes only optionals whose string value is present.
 */
package app.device.detail

import optional.OptionalValue
import rxfunctions.Function

internal object NonNullStringFilter : Function<OptionalValue<String?>, Boolean> {
    override fun apply(it: OptionalValue<String?>): Boolean {
        return it.value != null
    }
}
