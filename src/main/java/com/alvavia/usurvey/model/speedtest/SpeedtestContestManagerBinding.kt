/*
 * Kodein no-argument binding that assembles SpeedtestContestManager from two container lookups:
 * the contest DAO and the UbntSpeedtestDirectoryClient.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.contest.SpeedtestContestManager
import com.alvavia.usurvey.model.speedtest.contest.db.SpeedtestContestDao
import com.alvavia.usurvey.model.speedtest.internet.directory.UbntSpeedtestDirectoryClient
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SpeedtestContestManagerBinding : (NoArgBindingDI<*>) -> SpeedtestContestManager {

    /**
     * The DAO is looked up by the SpeedtestContestDao interface type, so the manager gets whatever
     * the container binds to that type, not a SpeedtestContestDaoImpl by name.
     */
    override fun invoke(di: NoArgBindingDI<*>) =
        SpeedtestContestManager(
            dao = di.directDI.instance<SpeedtestContestDao>(),
            directoryClient = di.directDI.instance<UbntSpeedtestDirectoryClient>()
        )

}
