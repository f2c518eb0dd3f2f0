package com.alvavia.usurvey.model

import com.alvavia.usurvey.model.appreview.modelAppReviewModule
import com.alvavia.usurvey.model.android.modelAndroidModule
import com.alvavia.usurvey.model.bluetooth.modelBluetoothModule
import com.alvavia.usurvey.model.db.dbModule
import com.alvavia.usurvey.model.device.deviceModule
import com.alvavia.usurvey.model.discovery.modelDiscoveryModule
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.location.ILocationProvider
import com.alvavia.usurvey.model.location.LocationProvider
import com.alvavia.usurvey.model.network.modelNetworkModule
import com.alvavia.usurvey.model.publicip.modelPublicIPModule
import com.alvavia.usurvey.model.session.appSetupModule
import com.alvavia.usurvey.model.settings.settingsModule
import com.alvavia.usurvey.model.signal.modelCellularModule
import com.alvavia.usurvey.model.obsatix.modelObsaTixModule
import com.alvavia.usurvey.model.speedtest.speedtestModule
import com.alvavia.usurvey.model.support.supportModule
import com.alvavia.usurvey.model.sync.syncModule
import com.alvavia.usurvey.model.jaltator.sso.modelJaltatorSSOModule
import com.alvavia.usurvey.model.ui.modelUiModule
import com.alvavia.usurvey.model.unifi.modelUnifiModule
import com.alvavia.usurvey.model.uisp.modelUispModule
import com.alvavia.usurvey.model.vendor.modelVendorModule
import com.alvavia.usurvey.model.wifi.modelWifiModule
import com.alvavia.usurvey.ui.common.UserSearchFilter
import com.alvavia.usurvey.ui.discovery.DiscoverySearchFilter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

/**
 * Aggregates every model-layer Kodein module into one, so the app needs to import only this.
 * Kodein rejects a second binding of the same type unless overriding is allowed, so an imported
 * module must not rebind ILocationProvider or UserSearchFilter<DiscoveryResult>.
 */
val modelModule = DI.Module("model") {
    import(dbModule)
    import(settingsModule)
    import(appSetupModule)
    import(modelAndroidModule)
    import(modelNetworkModule)
    import(speedtestModule)
    import(supportModule)
    import(syncModule)

    import(modelDiscoveryModule)
    import(deviceModule)
    import(modelVendorModule)
    import(modelUiModule)
    import(modelUnifiModule)
    import(modelUispModule)
    import(modelJaltatorSSOModule)
    import(modelCellularModule)
    import(modelAppReviewModule)
    import(modelPublicIPModule)
    import(modelWifiModule)
    import(modelBluetoothModule)
    import(modelObsaTixModule)

    // A weak-reference singleton is shared while something still holds it; once collected, the
    // next retrieval builds a new LocationProvider, so it must not keep state that has to outlive
    // its users.
    bind<ILocationProvider>() with singleton(ref = weakReference) { LocationProvider(instance()) }

    // Bound to the generic type, so callers must ask for UserSearchFilter<DiscoveryResult>
    // exactly; the same weak-reference lifetime applies.
    bind<UserSearchFilter<DiscoveryResult>>() with singleton(ref = weakReference) { DiscoverySearchFilter() }
}
