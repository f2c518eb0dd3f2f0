/*
 * Error fallback for a ping: any Throwable is replaced by a NullableValue holding null.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.lib.utils.rx.nullability.NullableValue
import io.reactivex.functions.Function

internal object PingErrorMapper : Function<Throwable, NullableValue<Long>> {
    override fun apply(error: Throwable): NullableValue<Long> = NullableValue(null)
}
