/*
 * Kodein binding function that constructs the contest view model; each named argument is resolved
 * from the container by instance(), which infers the type to look up from that constructor
 * parameter.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.speedtest.contest.SpeedtestContestVM
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object SpeedtestContestVmProvider : (BindingDI<*>) -> SpeedtestContestVM {

    override fun invoke(di: BindingDI<*>): SpeedtestContestVM = SpeedtestContestVM(
        publicIPService = di.instance(),
        viewRouter = di.instance(),
        contestManager = di.instance(),
        sso = di.instance(),
        app2AppSpeedtestUiManager = di.instance()
    )
}
