/*
 * Converts Settings to and from its Room row, storing each enum as a fixed lowercase string id.
 * Writes use the getDbID functions. Reads pick the enum whose getDbID matches the stored string
 * and otherwise fall back to SettingsManager.SETTINGS_DEFAULT, so an unknown id loads as the
 * default instead of failing.
 */
package com.alvavia.usurvey.model.db.settings

import com.alvavia.usurvey.model.settings.Settings
import com.alvavia.usurvey.model.settings.SettingsManager
import com.alvavia.usurvey.ui.arch.theme.Daynight
import com.alvavia.usurvey.ui.arch.theme.Theme
import com.alvavia.usurvey.ui.arch.window.ScreenOrientation
import com.alvavia.usurvey.utility.DistanceUnitSystem

fun Settings.toPersistentSettings(): SettingsPersistent = SettingsPersistent(
    id = 0,

    themeId = this.theme.getDbID(),
    dayNightId = this.dayNight.getDbID(),
    distanceUnitSystemId = this.distanceUnitSystem.getDbID(),

    channelsShowFrequencies2ghz = this.channelsShowFrequencies2Ghz,
    channelsShowFrequencies5ghz = this.channelsShowFrequencies5Ghz,

    discoveryKeepScreenOn = this.discoveryKeepScreenOn,
    speedtestKeepScreenOn = this.speedtestKeepScreenOn,
    screenOrientationId = this.screenOrientation.getDbID()
)

fun SettingsPersistent.toSettings(): Settings = Settings(
    theme = this.getTheme(),
    dayNight = this.getDayNight(),
    distanceUnitSystem = this.getDistanceUnitSystem(),

    channelsShowFrequencies2Ghz = this.channelsShowFrequencies2ghz,
    channelsShowFrequencies5Ghz = this.channelsShowFrequencies5ghz,

    discoveryKeepScreenOn = this.discoveryKeepScreenOn,
    speedtestKeepScreenOn = this.speedtestKeepScreenOn,
    screenOrientation = this.getScreenOrientation()
)

/**
 * These strings are what gets persisted. Changing one makes rows that were already saved fall back
 * to the default when read.
 */
fun Theme.getDbID(): String = when (this) {
    Theme.DEFAULT -> "default"
}

fun Daynight.getDbID(): String = when (this) {
    Daynight.LIGHT -> "light"
    Daynight.DARK -> "dark"
    Daynight.SYSTEM -> "system"
}

/**
 * For example, a themeId of "dark" matches no Theme, so getTheme returns SETTINGS_DEFAULT.theme.
 */
fun SettingsPersistent.getTheme(): Theme = Theme.values().find { it.getDbID() == themeId } ?: SettingsManager.SETTINGS_DEFAULT.theme
fun SettingsPersistent.getDayNight(): Daynight = Daynight.values().find { it.getDbID() == dayNightId } ?: SettingsManager.SETTINGS_DEFAULT.dayNight

fun DistanceUnitSystem.getDbID(): String = when (this) {
    DistanceUnitSystem.IMPERIAL -> "imperial"
    DistanceUnitSystem.METRIC -> "metric"
}

fun SettingsPersistent.getDistanceUnitSystem(): DistanceUnitSystem =
    DistanceUnitSystem.values().find { it.getDbID() == distanceUnitSystemId } ?: SettingsManager.SETTINGS_DEFAULT.distanceUnitSystem

fun ScreenOrientation.getDbID(): String = when (this) {
    ScreenOrientation.ENABLED -> "enabled"
    ScreenOrientation.LOCKED -> "locked"
    ScreenOrientation.PORTAIT -> "portrait"
    ScreenOrientation.LANDSCAPE -> "landscape"
}

/**
 * A null or unmatched screenOrientationId yields SETTINGS_DEFAULT.screenOrientation.
 */
fun SettingsPersistent.getScreenOrientation(): ScreenOrientation =
    ScreenOrientation.values().find { it.getDbID() == screenOrientationId } ?: SettingsManager.SETTINGS_DEFAULT.screenOrientation
