/*
 * Kodein type token for PresenterFactory<out SurveyListWifiPresenter>, which keeps the generic
 * argument that erasure would drop at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.list.wifi.SurveyListWifiPresenter
import org.telnebex.presenter.PresenterFactory

class SurveyListWifiPresenterFactoryType : TypeReference<PresenterFactory<out SurveyListWifiPresenter>>()
