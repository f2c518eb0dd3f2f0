/*
 * Captures the AndroidDeviceInfo type at runtime through a subclassed Kodein TypeReference.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo

import org.kodein.type.TypeReference

class ResultVmAndroidDeviceInfoRef : TypeReference<AndroidDeviceInfo>()
