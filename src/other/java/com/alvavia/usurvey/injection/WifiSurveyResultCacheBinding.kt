/*
 * Builds a new WifiSurveyResultCache on every call, as a function object over the Kodein
 * no-argument binding context.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.wifi.survey.cache.result.WifiSurveyResultCache

internal object WifiSurveyResultCacheBinding : (NoArgBindingKodein) -> WifiSurveyResultCache {
    override fun invoke(k: NoArgBindingKodein): WifiSurveyResultCache {
        return WifiSurveyResultCache()
    }
}
