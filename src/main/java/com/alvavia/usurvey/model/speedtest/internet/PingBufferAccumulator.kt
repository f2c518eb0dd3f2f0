/*
 * Reduce step for ping results: it appends each ping, including the null-valued ones made from
 * errors, to the same mutable buffer and returns that buffer.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.lib.utils.rx.nullability.NullableValue
import io.reactivex.functions.BiFunction

internal object PingBufferAccumulator : BiFunction<MutableList<NullableValue<Long>>, NullableValue<Long>, MutableList<NullableValue<Long>>> {
    override fun apply(buffer: MutableList<NullableValue<Long>>, ping: NullableValue<Long>) = run {
        buffer.add(ping)
        buffer
    }
}
