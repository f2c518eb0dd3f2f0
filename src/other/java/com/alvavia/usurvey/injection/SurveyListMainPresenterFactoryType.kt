/*
 * Kodein type token for PresenterFactory<out SurveyListMainPresenter>, which keeps the generic
 * argument that erasure would drop at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.list.SurveyListMainPresenter
import org.telnebex.presenter.PresenterFactory

class SurveyListMainPresenterFactoryType : TypeReference<PresenterFactory<out SurveyListMainPresenter>>()
