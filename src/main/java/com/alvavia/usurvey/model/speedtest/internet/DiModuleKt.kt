/*
 * Registers the internet speedtest types in a Kodein DI module so consumers can get them by type.
 * Each constructor argument is resolved through instance() from bindings in the container. Any
 * module that supplies the database, location, analytics and similar types must also be imported,
 * or lookup fails at runtime.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.directory.UbntSpeedtestDirectoryClient
import com.alvavia.usurvey.model.speedtest.internet.directory.UbntSpeedtestDirectoryClientImpl
import com.alvavia.usurvey.model.speedtest.internet.server.UbntSpeedtestServerClient
import com.alvavia.usurvey.model.speedtest.internet.server.UbntSpeedtestServerClientFactory
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.softReference
import org.kodein.di.weakReference

val speedtestInternetModule = DI.Module("speedtest.internet") {
    // With a soft reference, the manager can be dropped under memory pressure and rebuilt on the
    // next request, so any state it holds can be lost between requests.
    bind<InternetSpeedtest.ServerManager>() with singleton(ref = softReference) {
        InternetSpeedtestServerManager(
            apiClient = instance(),
            db = instance(),
            locationProvider = instance(),
            networkConnectionManager = instance(),
            serverClientFactory = instance(),
            uispController = instance(),
        )
    }

    bind<InternetSpeedtest>() with singleton(ref = softReference) {
        InternetSpeedtestImpl(
            directoryClient = instance(),
            serverManager = instance(),
            analytics = instance(),
            errorProcessor = instance(),
            actionTimeDivider = instance(),
            operator = instance(),
            recorder = instance(),
            reporter = instance(),
            clientFactory = instance(),
            discoveryManager = instance(),
            gatewayTestOperator = instance(),
            statsCache = instance(),
        )
    }

    // A weak reference keeps one client only while something still holds it. After that, a new one
    // is built with the same parameters.
    bind<UbntSpeedtestDirectoryClient>() with singleton(ref = weakReference) {
        UbntSpeedtestDirectoryClientImpl(
            UbntSpeedtestDirectoryClient.Params(
                UbntSpeedtestDirectoryClient.directoryUrl,
                false,
                5L,
                10L,
                10L,
            )
        )
    }

    // This is a plain singleton, kept strongly for the container's whole lifetime, unlike the soft
    // and weak bindings.
    bind<UbntSpeedtestServerClient.Factory>() with singleton {
        UbntSpeedtestServerClientFactory()
    }

    bind<InternetSpeedtestOperator>() with singleton(ref = weakReference) {
        InternetSpeedtestOperatorImpl(
            serverClientFactory = instance(),
        )
    }
}
