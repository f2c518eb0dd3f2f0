/*
 * Subclassing TypeReference captures InternetSpeedtest as a runtime Kodein type token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest
import org.kodein.type.TypeReference

class InternetSpeedtestTypeReference : TypeReference<InternetSpeedtest>()
