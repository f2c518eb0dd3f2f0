package com.alvavia.usurvey.model.speedtest

import org.kodein.di.DI

/**
 * Kodein module whose bindings are all declared in speedtestModuleInit.
 */
val speedtestModule = DI.Module(name = "speedtest", init = speedtestModuleInit)
