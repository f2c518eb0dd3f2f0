package com.alvavia.usurvey.ui.speedtest.detail

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.model.db.USurveyDB

/**
 * Type token so Kodein can resolve USurveyDB.
 */
class USurveyDbTypeRef : TypeReference<USurveyDB>() {

}
