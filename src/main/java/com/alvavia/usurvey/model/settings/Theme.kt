/*
 * Two-value setting that picks between a light and a dark theme.
 */
package com.alvavia.usurvey.model.settings

enum class Theme {
    LIGHT, DARK
}
