package com.alvavia.usurvey.ui.wireless

import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixLatencyOperator
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixLatencyOperatorImpl
import com.alvavia.usurvey.ui.wireless.roaming.WifiRoamingNotificationManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import org.kodein.di.weakReference

/**
 * The bindings of [uiWirelessModule] whose classes are in the build: the roaming notifications
 * that the foreground synchronizer keeps running.
 */
internal val uiWirelessModuleInit: DI.Builder.() -> Unit = {
    bind<WifiRoamingNotificationManager>() with singleton(ref = weakReference) { WifiRoamingNotificationManagerBinding(this) }
    bind<ObsaTix.VM>() with viewModel { ObsaTixVMBinding(this) }
    bind<ObsaTixLatencyOperator>() with provider { ObsaTixLatencyOperatorImpl(instance(), instance()) }
}

/**
 * Module named "ui.wireless"; its bindings all come from uiWirelessModuleInit, so add or change
 * bindings there.
 */
val uiWirelessModule = DI.Module("ui.wireless", init = uiWirelessModuleInit)
