/*
 * Router event carrying the IP address of a discovered device to show in detail.
 */
package com.alvavia.usurvey.ui.arch.routing

class StartDiscoveredDeviceDetailActivityEvent(val ipAddress: String) : ActivityRouter.RouterEvent()
