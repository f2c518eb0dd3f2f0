/*
 * Matches BLE survey results to user text, ignoring case, by name, colon-separated address or
 * vendor name; a missing vendor never matches.
 */
package com.alvavia.usurvey.model.search.filter

import com.alvavia.common.ui.util.UserSearchFilter
import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult

class BleSurveyResultFilter : UserSearchFilter<BleSurveyResult>({ item: BleSurveyResult, filter: String ->
    item.name.contains(filter, true)
            || item.hwAddress.format(":").contains(filter, true)
            || item.vendor?.name?.contains(filter, true) == true
})
