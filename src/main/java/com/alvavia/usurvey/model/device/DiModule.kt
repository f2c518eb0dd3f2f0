/*
 * Declares a Kodein module that binds the device manager and the statistics manager, each built
 * from dependencies resolved from the container.
 */
package com.alvavia.usurvey.model.device

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

val deviceModule = DI.Module("device") {

    // A weak-reference singleton is shared while something holds it, and is rebuilt after garbage
    // collection.
    bind<DeviceManager>() with singleton(ref = weakReference) {
        DeviceManagerImpl(
            deviceDB = instance()
        )
    }

    bind<DeviceStatistics.Manager>() with singleton(ref = weakReference) {
        DeviceStatisticsManager(
            androidDeviceInfo = instance(),
            unifiControllerApi = instance(),
            wifiConnection = instance(),
            wifiSurveyManager = instance(),
            networkConnectionManager = instance()
        )
    }
}
