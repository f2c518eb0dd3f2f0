/*
 * Completes the Wi-Fi result cache by keying each stored result by its own id field.
 */
package com.alvavia.usurvey.model.signal.wifi.survey.cache.result

import com.alvavia.usurvey.model.signal.wifi.survey.WifiSurveyResult

internal class WifiSurveyResultCacheImpl : WifiSurveyResultCache() {

    override fun getResultId(result: WifiSurveyResult): Long = result.id

}
