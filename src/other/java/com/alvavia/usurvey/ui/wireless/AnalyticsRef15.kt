package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.analytics.Analytics

import org.kodein.type.TypeReference

/**
 * Simple class to help kodein with typing
 */
class AnalyticsRef15 : TypeReference<Analytics>()
