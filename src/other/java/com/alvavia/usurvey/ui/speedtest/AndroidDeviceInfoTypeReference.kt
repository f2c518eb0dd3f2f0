/*
 * Subclassing TypeReference captures AndroidDeviceInfo as a runtime Kodein type token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import org.kodein.type.TypeReference

class AndroidDeviceInfoTypeReference : TypeReference<AndroidDeviceInfo>()
