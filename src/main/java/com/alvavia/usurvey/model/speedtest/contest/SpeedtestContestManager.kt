/*
 * Implements the contest manager on top of a DAO and a directory client. Records are created as
 * Idle or Unqualified and are moved to Notified.Unreported when marked notified. They move to
 * Reported only after the directory server accepts the registration. One-shot operations read the
 * record by taking the first emission of the DAO's observable stream.
 */
package com.alvavia.usurvey.model.speedtest.contest

import com.alvavia.usurvey.model.speedtest.contest.db.SpeedtestContestDao
import com.alvavia.usurvey.model.speedtest.internet.directory.UbntSpeedtestDirectoryClient
import com.alvavia.usurvey.model.jaltator.sso.JaltatorSSO

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

class SpeedtestContestManager(
        private val dao: SpeedtestContestDao,
        private val directoryClient: UbntSpeedtestDirectoryClient
) : SpeedtestContest.Manager, SpeedtestContestDbMapping {

    override fun createRecord(resultId: Long, serverResultId: String?, qualified: Boolean): Completable {
        // A qualified result without a server id throws here, while the Completable is being
        // built, rather than as an error signal inside the returned stream.
        val newRecordState = when {
            qualified -> SpeedtestContest.Record.State.Qualified.Idle(
                    serverResultId ?: throw IllegalStateException("server result required when result qualified for contest")
            )
            else -> SpeedtestContest.Record.State.Unqualified
        }
        return dao.store(
                SpeedtestContest.Record(
                        resultId = resultId,
                        state = newRecordState
                )
        )
    }

    override fun markRecordNotified(resultId: Long): Completable {
        // Unqualified records fail the update; any qualified state, Reported included, becomes
        // Unreported with the same server id.
        return dao.update(resultId) { record ->
            val q = (record.state as? SpeedtestContest.Record.State.Qualified)
                    ?: throw IllegalStateException("contest record couldn't be marked as notified so it's even not qualified")
            record.copy(state = SpeedtestContest.Record.State.Qualified.Notified.Unreported(q.serverResultId))
        }
    }

    override fun observeRecord(resultId: Long): Flowable<SpeedtestContest.Record> = dao.observe(resultId)

    private fun submitContestToSpeedtestDirServer(resultId: Long, ssoAuth: JaltatorSSO.AuthResult): Completable {
        // firstOrError reads the stored record once; if the stream completes without emitting, the
        // Single fails.
        val recordSrc = observeRecord(resultId).firstOrError()
        val dirTokenSrc = directoryClient.getToken().map { it.token }
        // The record and the directory token are fetched together on the IO scheduler. The
        // Qualified check runs only after both arrive, so an Unqualified record still triggers a
        // token request before failing.
        return Singles.zip(recordSrc, dirTokenSrc)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { (record, dirServerToken) ->
                    directoryClient.submitContestRegistration(
                            token = dirServerToken,
                            params = when (val state = record.state) {
                                is SpeedtestContest.Record.State.Qualified -> UbntSpeedtestDirectoryClient.ResultContestRegistrationParams(
                                        resultId = state.serverResultId,
                                        userId = ssoAuth.userId,
                                        ubicAuth = ssoAuth.token
                                )
                                else -> throw IllegalStateException("speedtest result record not in state ready for submit - ${record.state}")
                            }
                    )
                }
    }

    /**
     * The outer read only requires that a record is emitted; its value is ignored, and the inner
     * submission reads the record again.
     */
    override fun submit(resultId: Long, ssoAuth: JaltatorSSO.AuthResult): Completable {
        return observeRecord(resultId)
                .firstOrError()
                .flatMapCompletable {
                    // andThen runs the DAO update only after the directory submission completes,
                    // so a failed submission leaves the stored state unchanged.
                    submitContestToSpeedtestDirServer(resultId, ssoAuth)
                            .andThen(
                                    dao.update(resultId) { record ->
                                        val q = (record.state as? SpeedtestContest.Record.State.Qualified)
                                                ?: throw IllegalStateException("contest record couldn't be marked as submitted so it's even not qualified")
                                        record.copy(state = SpeedtestContest.Record.State.Qualified.Notified.Reported(q.serverResultId))
                                    }
                            )
                }
    }
}
