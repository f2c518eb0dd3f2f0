package com.alvavia.usurvey.analytics

import android.os.Bundle

/**
 * An event that Analytics reports: its key and, for events with parameters, their bundle.
 */
abstract class AnalyticsEvent {

    abstract val key: String

    open val bundle: Bundle? = null
}
