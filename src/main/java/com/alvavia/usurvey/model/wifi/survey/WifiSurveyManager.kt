package com.alvavia.usurvey.model.wifi.survey

import io.reactivex.Flowable

/**
 * The surveyed access points, and the same signals grouped into networks.
 */
interface WifiSurveyManager {

    val signals: Flowable<Set<WifiSignal>>

    val networks: Flowable<Set<WifiNetwork>>
}
