/*
 * Describes the running device: form factor, naming, OS version, an illustrative image and uptime.
 */
package com.alvavia.usurvey.model.android.device

import com.alvavia.usurvey.ui.model.Image

interface AndroidDeviceInfo {

    val isTablet: Boolean

    val name: String?

    val model: String

    val vendor: String

    val osVersion: String

    val image: Image

    val uptimeMillis: Long
}
