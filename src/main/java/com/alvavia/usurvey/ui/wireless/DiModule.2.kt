/*
 * Registers the Kodein bindings for the wireless screens and packages them as one named module
 * that a parent container imports. Kodein resolves each binding lazily on first retrieval, so the
 * order of the lines in the lambda does not matter. Most view models come from a function that
 * receives the binding context as `this`, while WifiConnectionAnalyzerVM takes its two constructor
 * arguments straight from the container through instance(). The roaming manager and both search
 * filters are weak-reference singletons: one instance is shared while something still holds it,
 * and a new one is built after it has been collected. ObsaTixLatencyOperator uses provider
 * instead, so each retrieval yields a new object.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixFeatureDescription
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.ObsaTixPlaceCreate
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.ObsaTixPlaceDetail
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixLatencyOperator
import com.alvavia.usurvey.model.bluetooth.BluetoothDevice
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.app.wireless.WirelessHome
import com.alvavia.usurvey.ui.app.wireless.wifi.channels.WifiChannels
import com.alvavia.usurvey.ui.app.wireless.bluetooth.detail.BluetoothSignalDetail
import com.alvavia.usurvey.ui.app.wireless.bluetooth.list.BluetoothList
import com.alvavia.usurvey.ui.app.wireless.wifi.list.WifiList
import com.alvavia.usurvey.ui.app.wireless.wifi.analyzer.WifiConnectionAnalyzer
import com.alvavia.usurvey.ui.app.wireless.wifi.network.WifiNetworkDetail
import com.alvavia.usurvey.ui.app.wireless.wifi.signal.WifiSignalDetail
import com.alvavia.usurvey.ui.common.UserSearchFilter
import com.alvavia.usurvey.ui.wireless.roaming.WifiRoamingNotificationManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import org.kodein.di.weakReference

/**
 * The bindings of [uiWirelessModule]: the wireless section of the main screen with its Wi-Fi list,
 * the search filters they share, and the roaming notifications that the foreground synchronizer
 * keeps running.
 */
internal val uiWirelessModuleInit: DI.Builder.() -> Unit = {
    bind<WifiRoamingNotificationManager>() with singleton(ref = weakReference) { WifiRoamingNotificationManagerBinding(this) }
    bind<ObsaTix.VM>() with viewModel { ObsaTixVMBinding(this) }
    bind<ObsaTixLatencyOperator>() with provider { ObsaTixLatencyOperatorFactory(this) }
    bind<ObsaTixPlaceCreate.VM>() with viewModel { ObsaTixPlaceCreateVMCreator(this) }
    bind<ObsaTixPlaceDetail.VM>() with viewModel { ObsaTixPlaceDetailVMProvider(this) }
    bind<ObsaTixFeatureDescription.VM>() with viewModel { ObsaTixFeatureDescriptionVMProvider(this) }
    bind<WirelessHome.VM>() with viewModel { WirelessHomeVMCreator(this) }
    bind<WifiList.VM>() with viewModel { WifiListVmBinding(this) }
    bind<WifiChannels.VM>() with viewModel { WifiChannelsVmBinding(this) }
    bind<BluetoothList.VM>() with viewModel { BluetoothListVMProvider(this) }
    bind<WifiNetworkDetail.VM>() with viewModel { WifiNetworkDetailVmBinding(this) }
    bind<WifiSignalDetail.VM>() with viewModel { WifiSignalDetailVmBinding(this) }
    bind<BluetoothSignalDetail.VM>() with viewModel { BluetoothSignalDetailVmBinding(this) }
    bind<WifiConnectionAnalyzer.VM>() with viewModel { WifiConnectionAnalyzerVM(instance(), instance()) }
    // The section's search bar and its lists share one filter per type, held while a screen uses it.
    bind<UserSearchFilter<WifiNetwork>>() with singleton(ref = weakReference) { WifiNetworkSearchFilterProvider(this) }
    bind<UserSearchFilter<BluetoothDevice>>() with singleton(ref = weakReference) { BluetoothDeviceSearchFilterBinding(this) }
}

/**
 * Kodein keys this module by the name "ui.wireless", so importing it twice into one container
 * throws unless importOnce is used. Binding any of these types again elsewhere without override
 * permission also fails.
 */
val uiWirelessModule = DI.Module("ui.wireless", init = uiWirelessModuleInit)
