/*
 * Registers the speedtest screens' view models and per-test operators in one Kodein DI module,
 * pulling in the app-to-app module's bindings first. Each view-model interface is bound through
 * viewModel, either by building the implementation from instance() lookups or by handing the
 * binding context to a provider class. The progress view models share one interface and differ
 * only by tag, while the two operators are cached per Long id.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.speedtest.a2a.uiSpeedtestA2AModule
import com.alvavia.usurvey.ui.speedtest.feedback.SpeedtestFeedbackVM
import org.kodein.di.DI
import org.kodein.di.softReference
import org.kodein.di.instance
import org.kodein.di.bind
import org.kodein.di.multiton

val uiSpeedtestModule = DI.Module("uiSpeedtestModule") {

    import(uiSpeedtestA2AModule)

    bind<com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboard.VM>() with viewModel {
        // Nine constructor arguments, each resolved through instance(), which takes its type from
        // the constructor parameter in that position.
        com.alvavia.usurvey.ui.speedtest.dashboard.SpeedtestDashboardVM(
            instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance()
        )
    }

    bind<com.alvavia.usurvey.ui.app.speedtest.results.SpeedtestResults.VM>() with viewModel {
        com.alvavia.usurvey.ui.speedtest.result.SpeedtestResultsVM(instance(), instance(), instance())
    }

    bind<com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress.VM>(tag = com.alvavia.usurvey.ui.app.speedtest.test.progress.InternetSpeedtestProgress.DI_TAG) with viewModel {
        // The provider gets the binding context itself rather than resolved instances, as the
        // other providers below do.
        InternetSpeedtestProgressVmProvider(this)
    }

    // Resolving an untagged SpeedtestProgress.VM fails here, since all three bindings carry a tag;
    // callers must pass the screen's DI_TAG exactly.
    bind<com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress.VM>(tag = com.alvavia.usurvey.ui.app.speedtest.test.progress.App2AppSpeedtestProgress.DI_TAG) with viewModel {
        App2AppSpeedtestProgressVmProvider(this)
    }

    bind<com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress.VM>(tag = com.alvavia.usurvey.ui.app.speedtest.test.progress.LocalSpeedtestProgress.DI_TAG) with viewModel {
        ProgressVmProvider(this)
    }

    bind<com.alvavia.usurvey.ui.app.speedtest.test.result.SpeedtestResult.VM>() with viewModel {
        // The container itself (di) is passed as the ninth of ten arguments, between resolved
        // instances.
        com.alvavia.usurvey.ui.speedtest.result.SpeedtestResultVM(
            instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), di, instance()
        )
    }

    // Multiton keeps one instance per argument, held by soft reference so memory pressure can
    // reclaim it and a later lookup recreates it.
    // One operator instance per speedtest id
    bind<com.alvavia.usurvey.ui.speedtest.detail.SpeedtestResultStateOperator>() with multiton(softReference) { _: Long ->
        com.alvavia.usurvey.ui.speedtest.detail.SpeedtestResultStateOperatorImpl()
    }

    // Unlike the result-state binding, the id is passed into the implementation, so each cached
    // instance is tied to its id and lookups must supply a Long argument.
    bind<com.alvavia.usurvey.ui.speedtest.progress.SpeedtestProgressOperator>() with multiton(softReference) { id: Long ->
        com.alvavia.usurvey.ui.speedtest.progress.SpeedtestProgressOperatorImpl(id)
    }

    bind<com.alvavia.usurvey.ui.app.speedtest.test.feedback.SpeedtestFeedback.VM>() with viewModel {
        // Gets the container plus two resolved instances.
        SpeedtestFeedbackVM(
            di,
            instance(),
            instance()
        )
    }

    bind<com.alvavia.usurvey.ui.app.speedtest.test.error.SpeedtestError.VM>() with viewModel {
        // Built with no arguments, so nothing is resolved for it.
        com.alvavia.usurvey.ui.speedtest.SpeedtestErrorVM()
    }

    bind<com.alvavia.usurvey.ui.app.speedtest.internet.server.InternetSpeedtestServerSelection.VM>() with viewModel {
        InternetSpeedtestServerSelectionVmProvider(this)
    }

    bind<com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContest.VM>() with viewModel {
        SpeedtestContestVmProvider(this)
    }

}
