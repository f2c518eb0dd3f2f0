/*
 * Converts between the domain record and its database row. The sealed state is flattened into a
 * nullable server id plus qualified, notified and submitted flags, and rebuilt from them on read.
 * The conversions are default extension methods on an interface, so the manager gains them by
 * implementing it.
 */
package com.alvavia.usurvey.model.speedtest.contest

import com.alvavia.usurvey.model.db.speedtest.contest.SpeedtestContestRecord

internal interface SpeedtestContestDbMapping {

    /**
     * Example: Notified.Unreported("abc") becomes serverId "abc", qualified true, notified true,
     * submitted false; Unqualified yields a null id and all three flags false.
     */
    fun SpeedtestContest.Record.newDbRecord(): SpeedtestContestRecord =
        SpeedtestContestRecord(
                id = resultId,
                serverId = when (this.state) {
                    is SpeedtestContest.Record.State.Qualified -> this.state.serverResultId
                    else -> null
                },
                qualified = this.state is SpeedtestContest.Record.State.Qualified,
                submitted = this.state is SpeedtestContest.Record.State.Qualified.Notified.Reported,
                notified = this.state is SpeedtestContest.Record.State.Qualified.Notified
        )

    // Qualified states must carry a server id; the flags pick the most advanced state
    fun SpeedtestContestRecord.toResult(): SpeedtestContest.Record =
        SpeedtestContest.Record(
                resultId = id,
                state = when {
                    // Branches run from most to least specific, so a row with all three flags
                    // becomes Reported. A row that is submitted but not notified falls through to
                    // Idle, and any row that is not qualified becomes Unqualified.
                    qualified && notified && submitted -> SpeedtestContest.Record.State.Qualified.Notified.Reported(
                            serverId ?: throw getMissingServerIdError()
                    )
                    qualified && notified -> SpeedtestContest.Record.State.Qualified.Notified.Unreported(
                            serverId ?: throw getMissingServerIdError()
                    )
                    qualified -> SpeedtestContest.Record.State.Qualified.Idle(
                            serverId ?: throw getMissingServerIdError()
                    )
                    else -> SpeedtestContest.Record.State.Unqualified
                }
        )

    /**
     * Thrown from toResult, so reading a row marked qualified with a null server id fails instead
     * of producing a record.
     */
    private fun getMissingServerIdError(): Throwable = IllegalStateException("qualified contest record woithout server id")
}
