/*
 * Builds a new WifiSurveyManager on every call, as a function object over the Kodein no-argument
 * binding context.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager

internal object WifiSurveyManagerBinding : (NoArgBindingKodein) -> WifiSurveyManager {
    override fun invoke(k: NoArgBindingKodein): WifiSurveyManager {
        return WifiSurveyManager()
    }
}
