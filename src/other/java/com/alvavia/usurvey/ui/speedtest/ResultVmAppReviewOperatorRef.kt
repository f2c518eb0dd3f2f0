/*
 * Captures the AppReview.Operator type at runtime through a subclassed Kodein TypeReference.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.appreview.AppReview

import org.kodein.type.TypeReference

class ResultVmAppReviewOperatorRef : TypeReference<AppReview.Operator>()
