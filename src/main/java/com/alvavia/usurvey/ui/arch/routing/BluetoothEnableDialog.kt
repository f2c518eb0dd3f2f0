/*
 * Data-free router event, told apart from others only by its class.
 */
package com.alvavia.usurvey.ui.arch.routing

class BluetoothEnableDialog : ActivityRouter.RouterEvent()
