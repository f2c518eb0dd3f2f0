package com.alvavia.usurvey.utility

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
