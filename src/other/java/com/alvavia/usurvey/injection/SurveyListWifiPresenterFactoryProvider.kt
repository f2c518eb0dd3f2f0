/*
 * No-argument Kodein provider that ignores its binding context and constructs a fresh
 * SurveyListWifiPresenter.Factory each time it is invoked.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.ui.list.wifi.SurveyListWifiPresenter

internal object SurveyListWifiPresenterFactoryProvider : (NoArgBindingKodein) -> SurveyListWifiPresenter.Factory {
    override fun invoke(bindingKodein: NoArgBindingKodein): SurveyListWifiPresenter.Factory = SurveyListWifiPresenter.Factory()
}
