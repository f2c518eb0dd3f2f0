/*
 * Subclassing TypeReference keeps the generic SurveyListBlePresenter.Factory type available to
 * Kodein at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.list.ble.SurveyListBlePresenter

class SurveyListBleFactoryType : TypeReference<SurveyListBlePresenter.Factory>()
