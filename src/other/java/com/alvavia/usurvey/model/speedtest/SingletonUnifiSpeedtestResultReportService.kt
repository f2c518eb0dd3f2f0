/*
 * Captures UnifiSpeedtestResultReportService as a Kodein type token, the same type as its Bind and
 * Instance tokens.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.common.report.service.UnifiSpeedtestResultReportService
import org.kodein.type.TypeReference

class SingletonUnifiSpeedtestResultReportService : TypeReference<UnifiSpeedtestResultReportService>()
