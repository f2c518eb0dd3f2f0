/*
 * Kodein type token for WifiRoamingNotificationManager, the weak-reference singleton key in
 * uiWirelessModuleInit.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.wireless.roaming.WifiRoamingNotificationManager
import org.kodein.type.TypeReference

class WifiRoamingNotificationManagerRef : TypeReference<WifiRoamingNotificationManager>()
