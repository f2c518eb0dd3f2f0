/*
 * Contract for a continuous LAN speed test with state and history streams and a Completable
 * subscribe. State is Unavailable or Available with a server IPv4 address, either Idle or Running
 * with an optional throughput.
 */
package com.alvavia.usurvey.model.speedtest.lan

import com.alvavia.usurvey.common.DataThroughput
import com.alvavia.usurvey.datamodel.TimelineItem
import io.reactivex.Completable
import io.reactivex.Flowable
import java.net.Inet4Address

interface InfiniteLocalSpeedtest {

    val state: Flowable<State>
    val history: Flowable<List<TimelineItem<Long>>>

    val subscribe: Completable

    sealed class State {

        @Suppress("ClassName")
        sealed class Available : State() {
            abstract val serverIP: Inet4Address

            data class Idle(override val serverIP: Inet4Address,
            ) : Available()

            data class Running(override val serverIP: Inet4Address,
                               val speed: DataThroughput?,
            ) : Available()
        }

        object Unavailable : State()
    }
}
