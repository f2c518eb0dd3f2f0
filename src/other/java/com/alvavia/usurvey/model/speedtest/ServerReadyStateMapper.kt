/*
 * Maps each possibly absent selected server into a default SpeedtestState whose download and
 * upload direction settings come from the parameters reached through the outer mapper.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.lib.utils.nullability.NullableValue
import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import io.reactivex.functions.Function

/**
 * The outer mapper's impl.params are read on every apply call rather than copied at construction.
 */
internal class ServerReadyStateMapper(
    private val outer: ServerReadyObservableMapper
) : Function<NullableValue<SpeedtestServer>, SpeedtestState> {

    /**
     * A missing selected server passes through as a null server.
     */
    override fun apply(it: NullableValue<SpeedtestServer>) = SpeedtestState.getDefault(
        server = it.value,
        downloadDirectionState = outer.impl.params.testDownload,
        uploadDirectionState = outer.impl.params.testUpload
    )

}
