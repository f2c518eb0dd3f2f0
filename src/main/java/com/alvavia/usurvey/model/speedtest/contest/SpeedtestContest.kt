/*
 * Models a speedtest result's contest entry as a local result id plus a state. The state is
 * Unqualified, or Qualified with a server result id that moves through Idle, Notified.Unreported
 * and Notified.Reported. Manager exposes create, observe, mark-notified and submit operations as
 * Rx streams.
 */
package com.alvavia.usurvey.model.speedtest.contest

import com.alvavia.usurvey.model.jaltator.sso.JaltatorSSO

import io.reactivex.Completable
import io.reactivex.Flowable

object SpeedtestContest {

    data class Record(
            val resultId: Long,
            val state: State
    ) {
        sealed class State {

            sealed class Qualified : State() {

                /**
                 * Every qualified state carries the server-side result id; Unqualified has none.
                 */
                abstract val serverResultId: String

                data class Idle(override val serverResultId: String) : Qualified()

                sealed class Notified : Qualified() {
                    data class Unreported(override val serverResultId: String) : Notified()
                    data class Reported(override val serverResultId: String) : Notified()
                }
            }

            object Unqualified : State()
        }
    }

    interface Manager {

        fun observeRecord(resultId: Long): Flowable<Record>

        fun createRecord(resultId: Long, serverResultId: String?, qualified: Boolean): Completable

        fun markRecordNotified(resultId: Long): Completable

        fun submit(resultId: Long, ssoAuth: JaltatorSSO.AuthResult): Completable
    }
}
