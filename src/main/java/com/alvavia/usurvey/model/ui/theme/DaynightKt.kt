/*
 * Maps each Daynight value to the string resource naming it in the dark theme setting.
 */
@file:JvmName("DaynightKt")

package com.alvavia.usurvey.model.ui.theme

import androidx.annotation.StringRes
import com.alvavia.usurvey.R

val Daynight.stringRes: Int
    @StringRes
    get() = when (this) {
        Daynight.LIGHT -> R.string.settings_section_general_dark_theme_value_light
        Daynight.DARK -> R.string.settings_section_general_dark_theme_value_dark
        Daynight.SYSTEM -> R.string.settings_section_general_dark_theme_value_system
    }
