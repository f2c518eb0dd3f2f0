/*
 * Maps the orientation setting onto the analytics library's enum, matching each of its four
 * constants by name.
 */
package com.alvavia.usurvey.model.analytics

import com.alvavia.usurvey.ui.arch.window.ScreenOrientation
import com.alvavia.usurvey.analytics.model.ScreenOrientation as AnalyticsScreenOrientation

internal fun ScreenOrientation.asAnalyticsObj(): AnalyticsScreenOrientation {
    // The when is exhaustive, so a new orientation constant won't compile until it is mapped here.
    return when (this) {
        ScreenOrientation.ENABLED -> AnalyticsScreenOrientation.ENABLED
        ScreenOrientation.PORTAIT -> AnalyticsScreenOrientation.PORTAIT
        ScreenOrientation.LANDSCAPE -> AnalyticsScreenOrientation.LANDSCAPE
        ScreenOrientation.LOCKED -> AnalyticsScreenOrientation.LOCKED
    }
}
