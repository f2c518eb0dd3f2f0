/*
 * Maps the UI Theme enum, whose only constant is DEFAULT, to the analytics Theme.
 */
package com.alvavia.usurvey.model.analytics

import com.alvavia.usurvey.ui.arch.theme.Theme
import com.alvavia.usurvey.analytics.model.Theme as AnalyticsTheme

internal fun Theme.asAnalyticsObj(): AnalyticsTheme {
    return when (this) {
        Theme.DEFAULT -> AnalyticsTheme.DEFAULT
    }
}
