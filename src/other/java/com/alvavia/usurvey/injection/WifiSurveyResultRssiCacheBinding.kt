/*
 * Kodein no-argument binding function; each invoke builds a new WifiSurveyResultRssiCacheImpl,
 * typed as the implementation, and ignores the Kodein receiver it is passed.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.wifi.survey.cache.rssi.WifiSurveyResultRssiCacheImpl

internal object WifiSurveyResultRssiCacheBinding : (NoArgBindingKodein) -> WifiSurveyResultRssiCacheImpl
{

    override fun invoke(noArgBindingKodein: NoArgBindingKodein) =

            WifiSurveyResultRssiCacheImpl()
}
