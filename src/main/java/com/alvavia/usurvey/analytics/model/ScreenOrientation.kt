/*
 * Screen orientation settings mapped to lowercase analytics ids. Because the when is exhaustive, a
 * new constant won't compile until it gets an id.
 */
package com.alvavia.usurvey.analytics.model

internal enum class ScreenOrientation {
    ENABLED, LOCKED, PORTAIT, LANDSCAPE;

    internal companion object {
        internal val ScreenOrientation.analyticsId: String
            get() = when (this) {
                ENABLED -> "enabled"
                LOCKED -> "locked"
                PORTAIT -> "portrait"
                LANDSCAPE -> "landscape"
            }
    }
}
