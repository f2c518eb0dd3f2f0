/*
 * Binds the shared survey result cache base to WifiSurveyResult entries and leaves the id lookup
 * to a subclass.
 */
package com.alvavia.usurvey.model.signal.wifi.survey.cache.result

import com.alvavia.usurvey.model.signal.cache.result.BaseSurveyResultCache
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyResult

abstract class WifiSurveyResultCache : BaseSurveyResultCache<WifiSurveyResult>()
