/*
 * Subclassing TypeReference records SystemSettingsManager as a Kodein type token for lookups.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.android.settings.SystemSettingsManager
import org.kodein.type.TypeReference

internal class SystemSettingsManagerTypeRef : TypeReference<SystemSettingsManager>()
