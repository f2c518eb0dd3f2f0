/*
 * Subclassing TypeReference captures WifiSurveyManager as a runtime type token for Kodein.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager

import org.kodein.type.TypeReference

class WifiNetworkDetailSurveyManagerRef : TypeReference<WifiSurveyManager>()
