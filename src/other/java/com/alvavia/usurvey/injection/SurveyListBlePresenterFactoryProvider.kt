/*
 * No-argument Kodein provider that ignores its binding context and returns a newly built
 * SurveyListBlePresenter.Factory on each call.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.ui.list.ble.SurveyListBlePresenter

internal object SurveyListBlePresenterFactoryProvider : (NoArgBindingKodein) -> SurveyListBlePresenter.Factory {
    override fun invoke(bindingKodein: NoArgBindingKodein): SurveyListBlePresenter.Factory = SurveyListBlePresenter.Factory()
}
