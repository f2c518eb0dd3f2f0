package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.location.ILocationProvider
import com.alvavia.usurvey.model.speedtest.a2a.speedtestA2AModule
import com.alvavia.usurvey.model.speedtest.common.report.service.SpeedtestServerReportService
import com.alvavia.usurvey.model.speedtest.contest.SpeedtestContest
import com.alvavia.usurvey.model.speedtest.common.cache.SpeedtestStatsCache
import com.alvavia.usurvey.model.speedtest.common.error.SpeedtestErrorProcessor
import com.alvavia.usurvey.model.speedtest.common.latency.SpeedtestLatencyCheck
import com.alvavia.usurvey.model.speedtest.common.report.SpeedtestResultReporter
import com.alvavia.usurvey.model.speedtest.common.report.service.AnalyticsSpeedtestResultReportService
import com.alvavia.usurvey.model.speedtest.common.report.service.UispSpeedtestResultReportService
import com.alvavia.usurvey.model.speedtest.common.report.service.UnifiSpeedtestResultReportService
import com.alvavia.usurvey.model.speedtest.common.storage.SpeedtestResultRecorder
import com.alvavia.usurvey.model.speedtest.common.wait.SpeedtestActionTimeDivider
import com.alvavia.usurvey.model.speedtest.contest.db.SpeedtestContestDao
import com.alvavia.usurvey.model.speedtest.feedback.SpeedtestFeedback
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.speedtest.settings.SpeedtestSettings
import com.alvavia.usurvey.model.speedtest.internet.directory.UbntSpeedtestDirectoryClient
import com.alvavia.usurvey.model.speedtest.internet.speedtestInternetModule
import com.alvavia.usurvey.model.speedtest.lan.speedtestLanModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

/**
 * Kodein module that gathers the speedtest bindings; the internet, A2A and LAN submodules are
 * imported so one import of this module brings them all.
 */
val speedtestModule = DI.Module(name = "speedtestModule", init = { speedtestModuleInit() })

/**
 * The bindings of [speedtestModule]: the common speedtest parts (each built by its binding object
 * in this package) and the ones below.
 */
internal val speedtestModuleInit: DI.Builder.() -> Unit = {

    importAll(speedtestInternetModule, speedtestA2AModule, speedtestLanModule)
    bind<SpeedtestActionTimeDivider>() with singleton(ref = weakReference) { SpeedtestActionTimeDividerBinding(this) }
    bind<SpeedtestErrorProcessor>() with singleton(ref = weakReference) { SpeedtestErrorProcessorBinding(this) }
    bind<SpeedtestStatsCache>() with singleton(ref = weakReference) { SpeedtestStatsCacheBinding(this) }
    bind<SpeedtestLatencyCheck>() with singleton(ref = weakReference) { SpeedtestLatencyCheckImplFactory(this) }
    bind<SpeedtestResult.Manager>() with singleton(ref = weakReference) { SpeedtestResultManagerBinding(this) }
    bind<SpeedtestResult.Cloud>() with singleton(ref = weakReference) { SpeedtestResultCloudProvider(this) }
    bind<SpeedtestResultRecorder>() with singleton(ref = weakReference) { SpeedtestResultRecorderProvider(this) }
    bind<SpeedtestResultReporter>() with singleton(ref = weakReference) { SpeedtestResultReportImplFactory(this) }
    bind<AnalyticsSpeedtestResultReportService>() with singleton(ref = weakReference) { AnalyticsSpeedtestResultReportServiceProvider(this) }
    bind<UnifiSpeedtestResultReportService>() with singleton(ref = weakReference) { UnifiSpeedtestResultReportServiceProvider(this) }
    bind<UispSpeedtestResultReportService>() with singleton(ref = weakReference) { UispSpeedtestResultReportServiceProvider(this) }
    bind<SpeedtestContestDao>() with singleton(ref = weakReference) { SpeedtestContestDaoImplBinding(this) }
    bind<SpeedtestContest.Manager>() with singleton(ref = weakReference) { SpeedtestContestManagerBinding(this) }
    bind<SpeedtestSettings.Manager>() with singleton(ref = weakReference) { SpeedtestSettingsManagerBinding(this) }
    bind<SpeedtestFeedback.Operator>() with singleton(ref = weakReference) { SpeedtestFeedbackOperatorBinding(this) }
    // Singletons use weak references: the instance is shared while something holds it, and once it
    // has been collected the next lookup builds a new one, so no state here outlives its users.
    // The commented bindings below name classes that no file holds and nothing calls: they stay out.
    // bind<SpeedtestAutoServerFinder>() with singleton(ref = weakReference) { SpeedtestAutoServerFinder(instance()) }
    // bind<SpeedtestMixServerFinder>() with singleton(ref = weakReference) { SpeedtestMixServerFinder(instance()) }
    // bind<SpeedtestContestExecutor>() with singleton(ref = weakReference) { SpeedtestContestExecutor(instance()) }
    // The cache is built through its create factory rather than a constructor; it is a weak
    // singleton like the rest, so cached reports last only while some holder keeps it alive.
    // bind<DoupExpirableLocalCache<SpeedtestServerReport>>() with singleton(ref = weakReference) { DoupExpirableLocalCache.create<SpeedtestServerReport>() }
    // bind<SpeedtestServerInfoDialogDataLoader>() with singleton(ref = weakReference) { SpeedtestServerInfoDialogDataLoader(instance()) }
    bind<SpeedtestServerReportService>() with singleton(ref = weakReference) {
        val speedtestInternetDirectoryClient: UbntSpeedtestDirectoryClient = instance()
        val speedtestContestManager: SpeedtestContest.Manager = instance()
        val deviceStatisticsManager: DeviceStatistics.Manager = instance()
        val discoveryManager: DiscoveryManager = instance()
        val locationProvider: ILocationProvider = instance()

        // The argument order differs from the lookup order above; locationProvider comes before
        // discoveryManager.
        SpeedtestServerReportService(
            speedtestInternetDirectoryClient,
            speedtestContestManager,
            deviceStatisticsManager,
            locationProvider,
            discoveryManager
        )
    }
    // The Retrofit instance must be bound elsewhere; create() derives the API interface from the
    // type expected by the constructor.
    // bind<SpeedtestServerReportRetrofitApi>() with singleton(ref = weakReference) { SpeedtestServerReportRetrofitApi(instance<Retrofit>().create()) }
    // bind<SpeedtestServerReportClient>() with singleton(ref = weakReference) { SpeedtestServerReportClient(instance()) }
    // bind<SpeedtestLocalServerListLoader>() with singleton(ref = weakReference) { SpeedtestLocalServerListLoader(instance()) }
    // bind<SpeedtestA2AManager>() with singleton(ref = weakReference) { SpeedtestA2AManagerImpl(instance(), instance(), instance(), instance()) }
    // Bound with provider, so every lookup gets a fresh controller instead of a shared one.
    // bind<SpeedtestFragmentController>() with provider { SpeedtestFragmentController(instance(), instance(), instance(), instance(), instance()) }
    // bind<SpeedtestProvider>() with singleton(ref = weakReference) { SpeedtestProvider.create(instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance()) }

}
