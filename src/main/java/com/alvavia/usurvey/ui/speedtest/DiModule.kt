package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.speedtest.a2a.uiSpeedtestA2AModule
import com.alvavia.usurvey.ui.speedtest.feedback.SpeedtestFeedbackVM
import org.kodein.di.DI
import org.kodein.di.softReference
import org.kodein.di.instance
import org.kodein.di.bind
import org.kodein.di.multiton
import org.kodein.di.viewModel

val uiSpeedtestModule = DI.Module("uiSpeedtestModule") {

    import(uiSpeedtestA2AModule)

    bind() from viewModel { }

    bind() from viewModel { }

    // Tags let the same type be bound more than once; a lookup must name the matching tag to reach
    // these three.
    bind(tag = "internetSpeedtest") from viewModel { }

    bind(tag = "appToAppSpeedtest") from viewModel { }

    bind(tag = "localSpeedtest") from viewModel { }

    bind() from viewModel { }

    // Multiton keeps one instance per argument, held by soft reference so memory pressure can
    // reclaim it and a later lookup recreates it.
    bind() from multiton(softReference) { }

    bind() from multiton(softReference) { }

    bind() from viewModel {
        // Passing di lets the view model resolve further dependencies on its own.
        SpeedtestFeedbackVM(
            di,
            instance(),
            instance()
        )
    }

    bind() from viewModel { }

    bind() from viewModel { }

    bind() from viewModel { }

    bind() from viewModel { }

}
