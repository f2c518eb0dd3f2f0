/*
 * Kodein no-argument binding that builds SpeedtestContestDaoImpl on top of a SpeedtestContestDB
 * taken from the same container.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.contest.SpeedtestContestDB
import com.alvavia.usurvey.model.speedtest.contest.db.SpeedtestContestDaoImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SpeedtestContestDaoImplBinding : (NoArgBindingDI<*>) -> SpeedtestContestDaoImpl {

    /**
     * directDI.instance looks the database up by type when this function runs, not when the
     * binding is declared.
     */
    override fun invoke(di: NoArgBindingDI<*>) =
        SpeedtestContestDaoImpl(
            db = di.directDI.instance<SpeedtestContestDB>()
        )

}
