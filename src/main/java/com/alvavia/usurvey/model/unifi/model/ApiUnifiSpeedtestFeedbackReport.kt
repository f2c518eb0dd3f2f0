/*
 * Feedback on a speed test: a reason and a comment, both optional.
 */
package com.alvavia.usurvey.model.unifi.model

data class ApiUnifiSpeedtestFeedbackReport(val reason: String?, val comment: String?)
