/*
 * Router event carrying the WifiSignalID of the signal whose details should open.
 */
package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.usurvey.wifi.WifiSignalID

class StartWifiSignalDetailActivityEvent(val signalId: WifiSignalID) : ActivityRouter.RouterEvent()
