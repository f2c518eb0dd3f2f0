package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.Server
import java.util.Comparator

/**
 * Orders servers by distanceKm. Every item must be a Server.Nearby, or the cast throws.
 */
internal class NearbyDistanceComparator<T>(
        private val comparator: Comparator<Any?>
) : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return comparator.compare((p0 as Server.Nearby).distanceKm, (p1 as Server.Nearby).distanceKm)
    }
}
