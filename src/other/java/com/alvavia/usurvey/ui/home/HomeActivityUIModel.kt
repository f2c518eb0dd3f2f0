/*
 * Immutable UI model pairing a HomeSection with app name and version strings.
 */
package com.alvavia.usurvey.ui.home

internal data class HomeActivityUIModel(
        val section: HomeSection,
        val appName: String,
        val appVersion: String
)
