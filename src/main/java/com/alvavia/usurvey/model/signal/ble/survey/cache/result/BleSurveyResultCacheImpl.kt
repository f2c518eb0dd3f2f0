/*
 * Keys BLE survey results by their own id, so a rescanned device replaces its entry.
 */
package com.alvavia.usurvey.model.signal.ble.survey.cache.result

import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult

class BleSurveyResultCacheImpl : BleSurveyResultCache() {

    override fun getResultId(result: BleSurveyResult): Long {
        return result.id
    }

}
