/*
 * Kodein type token that captures USurveyDB as a type by subclassing.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.model.db.USurveyDB

class USurveyDBTypeReference : TypeReference<USurveyDB>()
