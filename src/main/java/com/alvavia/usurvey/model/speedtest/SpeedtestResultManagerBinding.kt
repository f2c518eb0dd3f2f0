/*
 * Kodein no-argument binding that builds SpeedtestResultManager from the result DAO, the contest
 * database and JaltatorProductCatalog.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.common.product.JaltatorProductCatalog
import com.alvavia.usurvey.model.db.speedtest.contest.SpeedtestContestDB
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestResultDao
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResultManager
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object SpeedtestResultManagerBinding : (NoArgBindingDI<*>) -> SpeedtestResultManager {

    /**
     * Results come through SpeedtestResultDao, while contest data comes through
     * SpeedtestContestDB, the same type that SpeedtestContestDaoImplBinding resolves for its DAO.
     */
    override fun invoke(di: NoArgBindingDI<*>) =
        SpeedtestResultManager(
            db = di.directDI.instance<SpeedtestResultDao>(),
            contestDb = di.directDI.instance<SpeedtestContestDB>(),
            productCatalog = di.directDI.instance<JaltatorProductCatalog>()
        )

}
