/*
 * Enumerates the three day/night mode values the UI layer can select between.
 */
package com.alvavia.usurvey.ui.arch.theme

enum class Daynight {
    LIGHT, DARK, SYSTEM
}
