/*
 * Registers the app-to-app speedtest components in a Kodein DI module, binding each interface to
 * one implementation. Every binding is a singleton held through a weak reference, so callers share
 * one instance while any of them holds it, and a new one is built after it is collected.
 * Constructor arguments come from instance(), which resolves each parameter by its declared type,
 * so every such type must be bound in the same container.
 */
package com.alvavia.usurvey.model.speedtest.a2a

import com.alvavia.usurvey.model.speedtest.a2a.discovery.App2AppSpeedtestDiscovery
import com.alvavia.usurvey.model.speedtest.a2a.discovery.BonjourApp2AppSpeedtestDiscoveryImpl
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer
import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServerImpl
import com.alvavia.usurvey.model.speedtest.a2a.worker.DefaultTcpSpeedtestWorkerFactory
import com.alvavia.usurvey.model.speedtest.a2a.worker.TcpSpeedtestWorkerFactory
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

internal val speedtestA2AModule = DI.Module("speedtest.a2a") {

    // Six instance() calls match six constructor parameters positionally, each resolved by that
    // parameter's type.
    bind<App2AppSpeedtest>() with singleton(ref = weakReference) {
        App2AppSpeedtestImpl(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    bind<App2AppSpeedtestOperator>() with singleton(ref = weakReference) {
        App2AppSpeedtestOperatorImpl(
            instance()
        )
    }

    bind<App2AppSpeedtestDiscovery>() with singleton(ref = weakReference) {
        BonjourApp2AppSpeedtestDiscoveryImpl(
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    bind<App2AppSpeedtestServer>() with singleton(ref = weakReference) {
        App2AppSpeedtestServerImpl(
            instance(),
            instance(),
            instance()
        )
    }

    // The factory needs no dependencies, so it is constructed directly.
    bind<TcpSpeedtestWorkerFactory>() with singleton(ref = weakReference) { DefaultTcpSpeedtestWorkerFactory() }

}
