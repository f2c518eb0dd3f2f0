/*
 * Single-valued theme enum whose only constant maps to the analytics id "default".
 */
package com.alvavia.usurvey.analytics.model

internal enum class Theme {
    DEFAULT;

    internal companion object {
        internal val Theme.analyticsId: String
            get() = when (this) {
                DEFAULT -> "default"
            }
    }
}
