package com.alvavia.usurvey.model.discovery.speedtest

import com.alvavia.usurvey.model.discovery.speedtest.local.UbntHttpSpeedtestDiscovery
import com.alvavia.usurvey.model.discovery.speedtest.local.UbntHttpSpeedtestDiscoveryImpl
import com.alvavia.usurvey.model.discovery.speedtest.tcp.UbntTcpSpeedtestDiscovery
import com.alvavia.usurvey.model.discovery.speedtest.tcp.UbntTcpSpeedtestDiscoveryImpl
import com.alvavia.usurvey.model.speedtest.a2a.discovery.App2AppSpeedtestDiscovery
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtest
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * Registers both speedtest discovery bindings under the module name "model.discovery.speedtest".
 * Importing this module twice into one container would fail on the duplicate name and bindings.
 */
val modelDiscoverySpeedtestModule = DI.Module("model.discovery.speedtest") {

    // TCP speedtest discovery built on top of the app-to-app speedtest discovery
    bind<UbntTcpSpeedtestDiscovery>() with provider {
        // A provider builds a new discovery object on every lookup, while the App2App discovery is
        // resolved from the container on each call.
        UbntTcpSpeedtestDiscoveryImpl(instance<App2AppSpeedtestDiscovery>())
    }

    // HTTP speedtest discovery, created per params and checked by the local speedtest availability checker
    bind<UbntHttpSpeedtestDiscovery>() with factory { params: UbntHttpSpeedtestDiscovery.Params ->
        UbntHttpSpeedtestDiscoveryImpl(
            params,
            instance<LocalSpeedtest.AvailabilityChecker>()
        )
    }
}
