/*
 * Declares a Kodein module that binds ObsaTixPlacesManager to an ObsaTixPlacesManagerImpl whose
 * constructor arguments are all resolved from the container.
 */
package com.alvavia.usurvey.model.obsatix

import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixLatencyOperator
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

val modelObsaTixModule = DI.Module("model.obsatix") {
    // A weak-reference singleton shares one instance while something still holds it; after it is
    // garbage-collected, the next lookup builds a new one.
    bind<ObsaTixPlacesManager>() with singleton(ref = weakReference) {
        ObsaTixPlacesManagerImpl(
                context = instance(),
                dao = instance(),
                speedtestManager = instance(),
                deviceManager = instance(),
                discoveryManager = instance<DiscoveryManager>(),
                wifiAssociationManager = instance<WifiConnection.Manager>(),
                obsaTixLatencyOperator = instance<ObsaTixLatencyOperator>()
        )
    }
}
