package com.alvavia.usurvey.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.alvavia.usurvey.analytics.model.Daynight
import com.alvavia.usurvey.analytics.model.Daynight.Companion.analyticsId
import com.alvavia.usurvey.analytics.model.ScreenOrientation
import com.alvavia.usurvey.analytics.model.ScreenOrientation.Companion.analyticsId
import com.alvavia.usurvey.analytics.model.Theme
import com.alvavia.usurvey.analytics.model.Theme.Companion.analyticsId

/**
 * An event that Analytics reports: its key and, for events with parameters, their bundle.
 */
abstract class AnalyticsEvent {

    abstract val key: String

    open val bundle: Bundle? = null

    /**
     * Reported once per app setup, with the settings it starts with.
     */
    class AppColdStart internal constructor(
        theme: Theme,
        daynight: Daynight,
        screenOrientation: ScreenOrientation
    ) : AnalyticsEvent() {
        override val key: String = "app_start_cold"
        override val bundle: Bundle = bundleOf(
            "theme" to theme.analyticsId,
            "daynight" to daynight.analyticsId,
            "screen_orientation" to screenOrientation.analyticsId
        )
    }
}
