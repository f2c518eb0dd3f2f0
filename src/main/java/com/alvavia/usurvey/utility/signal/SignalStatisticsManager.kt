/*
 * Exposes signal statistics as streams, either for one identity or for all of them.
 */
package com.alvavia.usurvey.utility.signal

import com.alvavia.usurvey.common.Identity
import io.reactivex.Flowable

interface SignalStatisticsManager<Id : Identity, Statistics> {

    fun get(id: Id): Flowable<Statistics>
    val all: Flowable<Map<Id, Statistics>>

}
