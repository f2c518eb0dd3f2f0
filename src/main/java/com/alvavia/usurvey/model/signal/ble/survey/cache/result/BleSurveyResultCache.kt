/*
 * Specializes the generic id-keyed survey result cache for BLE survey results.
 */
package com.alvavia.usurvey.model.signal.ble.survey.cache.result

import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult
import com.alvavia.usurvey.model.signal.cache.result.BaseSurveyResultCache

abstract class BleSurveyResultCache : BaseSurveyResultCache<BleSurveyResult>()
