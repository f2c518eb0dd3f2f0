/*
 * Maps each incoming location result to a copy of the captured speed test state carrying that
 * location.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.location.LocationResult
import io.reactivex.functions.Function

internal class LocationStateMapper(
    private val state: SpeedtestState
) : Function<LocationResult, SpeedtestState> {

    /**
     * The captured state itself is never changed; each result gets its own copy.
     */
    override fun apply(location: LocationResult) = state.copy(location = location)

}
