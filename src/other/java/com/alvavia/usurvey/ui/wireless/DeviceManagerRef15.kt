package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.device.DeviceManager

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class DeviceManagerRef15 : TypeReference<DeviceManager>()
