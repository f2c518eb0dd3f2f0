/*
 * Subclassing TypeReference keeps the generic SurveyListWifiPresenter.Factory type available to
 * Kodein at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.list.wifi.SurveyListWifiPresenter

class SurveyListWifiFactoryType : TypeReference<SurveyListWifiPresenter.Factory>()
