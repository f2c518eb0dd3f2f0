/*
 * Registers the LAN speedtest components in a Kodein DI module, mapping each interface to its
 * implementation. LocalSpeedtest is built from shared error, timing, recording, reporting and
 * stats-cache services plus the LocalSpeedtestOperator binding. InfiniteLocalSpeedtest reuses that
 * same operator alongside discovery and the app-to-app server.
 */
package com.alvavia.usurvey.model.speedtest.lan

import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer
import com.alvavia.usurvey.model.speedtest.common.cache.SpeedtestStatsCache
import com.alvavia.usurvey.model.speedtest.common.error.SpeedtestErrorProcessor
import com.alvavia.usurvey.model.speedtest.common.report.SpeedtestResultReporter
import com.alvavia.usurvey.model.speedtest.common.storage.SpeedtestResultRecorder
import com.alvavia.usurvey.model.speedtest.common.wait.SpeedtestActionTimeDivider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.softReference
import org.kodein.di.weakReference

val speedtestLanModule = DI.Module("speedtest.lan") {
    // The soft-reference singleton keeps one shared instance until the garbage collector reclaims
    // it under memory pressure. The next lookup then builds a fresh one.
    bind<LocalSpeedtest>() with singleton(ref = softReference) {
        LocalSpeedtestImpl(
            errorProcessor = instance<SpeedtestErrorProcessor>(),
            actionTimeDivider = instance<SpeedtestActionTimeDivider>(),
            operator = instance<LocalSpeedtestOperator>(),
            recorder = instance<SpeedtestResultRecorder>(),
            reporter = instance<SpeedtestResultReporter>(),
            statsCache = instance<SpeedtestStatsCache>()
        )
    }
    // Each resolution creates a new client from the Params argument the caller supplies, so no
    // client instance is shared.
    bind<LocalSpeedtestServerClient>() with factory { p: LocalSpeedtestServerClient.Params ->
        LocalSpeedtestServerClientImpl(p)
    }
    // The weak-reference singleton is shared only while something else holds it strongly, and
    // otherwise is rebuilt on the next lookup. It receives the container itself rather than
    // resolved dependencies.
    bind<LocalSpeedtestOperator>() with singleton(ref = weakReference) {
        LocalSpeedtestOperatorImpl(di)
    }
    // Like the operator, it is handed the whole container.
    bind<LocalSpeedtest.AvailabilityChecker>() with singleton(ref = weakReference) {
        LocalSpeedtestAvailabilityChecker(di)
    }
    bind<InfiniteLocalSpeedtest>() with singleton(ref = weakReference) {
        InfiniteLocalSpeedtestImpl(
            discoveryManager = instance<DiscoveryManager>(),
            localSpeedtestOperator = instance<LocalSpeedtestOperator>(),
            app2AppSpeedtestServer = instance<App2AppSpeedtestServer>()
        )
    }
}
