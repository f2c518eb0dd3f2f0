/*
 * No-argument Kodein provider that ignores its binding context and returns a newly built
 * SurveyListMainPresenter.Factory on each call.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.ui.list.SurveyListMainPresenter

internal object SurveyListMainPresenterFactoryProvider : (NoArgBindingKodein) -> SurveyListMainPresenter.Factory {
    override fun invoke(bindingKodein: NoArgBindingKodein): SurveyListMainPresenter.Factory = SurveyListMainPresenter.Factory()
}
