/*
 * Kodein type token for the concrete WifiRoamingNotificationManagerImpl, separate from the
 * interface bound as a singleton.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.wireless.roaming.WifiRoamingNotificationManagerImpl
import org.kodein.type.TypeReference

class WifiRoamingNotificationManagerImplRef : TypeReference<WifiRoamingNotificationManagerImpl>()
