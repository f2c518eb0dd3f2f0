/*
 * Subclassing TypeReference captures DeviceManager as a runtime type token for Kodein.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.device.DeviceManager

import org.kodein.type.TypeReference

class WifiSignalDetailDeviceManagerRef : TypeReference<DeviceManager>()
