/*
 * Subclassing TypeReference keeps the generic USurveyDB type for the Kodein lookup in
 * SpeedTestDbProvider.
 */
package com.alvavia.usurvey.model.speedtest

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.model.db.USurveyDB

class SpeedTestDbTypeRef : TypeReference<USurveyDB>()
