/*
 * Subclassing TypeReference keeps the generic SurveyListMainPresenter.Factory type available to
 * Kodein at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.list.SurveyListMainPresenter

class SurveyListMainFactoryType : TypeReference<SurveyListMainPresenter.Factory>()
