package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.android.settings.SystemSettingsManager

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class SystemSettingsManagerRef14 : TypeReference<SystemSettingsManager>()
