/*
 * Enumerates four screen orientation values: ENABLED, LOCKED, PORTAIT and LANDSCAPE.
 */
package com.alvavia.usurvey.ui.arch.window

enum class ScreenOrientation {
    ENABLED,
    LOCKED,
    PORTAIT,
    LANDSCAPE
}
