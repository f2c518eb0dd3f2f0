package com.alvavia.usurvey.utility

import com.alvavia.usurvey.R

import java.util.Locale

/**
 * The unit system that distances are shown in.
 */
enum class DistanceUnitSystem {
    METRIC, IMPERIAL
}

/**
 * Imperial for the countries that measure road distances in miles (US, Liberia, Myanmar, UK),
 * metric elsewhere.
 */
fun defaultDistanceUnitSystem(locale: Locale): DistanceUnitSystem = when (locale.country) {
    "US", "LR", "MM", "GB" -> DistanceUnitSystem.IMPERIAL
    else -> DistanceUnitSystem.METRIC
}

/**
 * The name the settings screen shows for the unit system.
 */
fun DistanceUnitSystem.titleRes(): Int = when (this) {
    DistanceUnitSystem.METRIC -> R.string.settings_section_general_distance_unit_system_metric
    DistanceUnitSystem.IMPERIAL -> R.string.settings_section_general_distance_unit_system_imperial
}
