/*
 * Kodein dependency-injection module named "sync" that binds AppInForegroundSynchronizer to
 * AppInForegroundSynchronizerImpl, whose fourteen dependencies are all resolved from the
 * container.
 */
package com.alvavia.usurvey.model.sync

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

val syncModule = DI.Module("sync") {

    // With weakReference, the instance is shared only while something else holds it; once it is
    // garbage-collected, the next lookup builds a new one.
    bind<AppInForegroundSynchronizer>() with singleton(ref = weakReference) {
        // Each instance() resolves by the parameter's type, so every one of these types must be
        // bound in the importing container or retrieval fails.
        AppInForegroundSynchronizerImpl(
                wifiConnection = instance(),
                wifiSignalStatistics = instance(),
                wifiNetworkStatistics = instance(),
                discoveryManager = instance(),
                internetSpeedtestServerManager = instance(),
                publicIPService = instance(),
                app2appSpeedtestServer = instance(),
                topology = instance(),
                statistics = instance(),
                cellService = instance(),
                appReviewOpertor = instance(),
                uispController = instance(),
                bluetoothDeviceStatistics = instance(),
                roamingNotificationManager = instance()
        )
    }
}
