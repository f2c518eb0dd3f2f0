/*
 * The two modes of the survey list, WIFI and BLUETOOTH.
 */
package com.alvavia.usurvey.model.ui

internal enum class SurveyListUIMode { WIFI, BLUETOOTH }
