/*
 * Reads the discoveryKeepScreenOn flag from the settings and returns it unchanged.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.settings.Settings

import io.reactivex.functions.Function

internal object KeepScreenOnSettingPredicate : Function<Settings, Boolean> {

    override fun apply(settings: Settings) = settings.discoveryKeepScreenOn

}
