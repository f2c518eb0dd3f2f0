/*
 * Holds the server's id for a submitted report, read from the key resultId.
 */
package com.alvavia.usurvey.model.unifi.model

data class ApiUnifiSpeedtestReportResult(val resultId: String)
