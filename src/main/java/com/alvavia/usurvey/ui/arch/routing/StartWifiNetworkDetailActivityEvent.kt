/*
 * Router event carrying the WifiNetworkID of the network whose details should open.
 */
package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.usurvey.wifi.WifiNetworkID

class StartWifiNetworkDetailActivityEvent(val networkId: WifiNetworkID) : ActivityRouter.RouterEvent()
