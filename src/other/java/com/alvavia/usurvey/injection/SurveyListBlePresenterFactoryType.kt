/*
 * Kodein type token for PresenterFactory<out SurveyListBlePresenter>, which keeps the generic
 * argument that erasure would drop at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.list.ble.SurveyListBlePresenter
import org.telnebex.presenter.PresenterFactory

class SurveyListBlePresenterFactoryType : TypeReference<PresenterFactory<out SurveyListBlePresenter>>()
