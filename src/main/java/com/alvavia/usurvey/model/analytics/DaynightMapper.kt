/*
 * Converts the UI day/night theme choice into the analytics library's Daynight enum, mapping each
 * constant to the one with the same name.
 */
package com.alvavia.usurvey.model.analytics

import com.alvavia.usurvey.ui.arch.theme.Daynight
import com.alvavia.usurvey.analytics.model.Daynight as AnalyticsDaynight

internal fun Daynight.asAnalyticsObj(): AnalyticsDaynight {
    return when (this) {
        Daynight.DARK -> AnalyticsDaynight.DARK
        Daynight.LIGHT -> AnalyticsDaynight.LIGHT
        Daynight.SYSTEM -> AnalyticsDaynight.SYSTEM
    }
}
