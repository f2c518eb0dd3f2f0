package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.wireless.roaming.WifiRoamingNotificationManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton
import org.kodein.di.weakReference

/**
 * The bindings of [uiWirelessModule] whose classes are in the build: the roaming notifications
 * that the foreground synchronizer keeps running.
 */
internal val uiWirelessModuleInit: DI.Builder.() -> Unit = {
    bind<WifiRoamingNotificationManager>() with singleton(ref = weakReference) { WifiRoamingNotificationManagerBinding(this) }
}

/**
 * Module named "ui.wireless"; its bindings all come from uiWirelessModuleInit, so add or change
 * bindings there.
 */
val uiWirelessModule = DI.Module("ui.wireless", init = uiWirelessModuleInit)
