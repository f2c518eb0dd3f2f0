/*
 * Wraps the survey list's current mode as an immutable value.
 */
package com.alvavia.usurvey.model.ui

internal data class SurveyListUIState(
        val mode: SurveyListUIMode
)
