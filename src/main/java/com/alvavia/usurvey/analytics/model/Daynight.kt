/*
 * Light, dark or system-following night mode, each mapped to a lowercase id string for analytics.
 */
package com.alvavia.usurvey.analytics.model

internal enum class Daynight {
    LIGHT, DARK, SYSTEM;

    internal companion object {
        internal val Daynight.analyticsId: String
            get() = when (this) {
                LIGHT -> "light"
                DARK -> "dark"
                SYSTEM -> "system"
            }
    }
}
