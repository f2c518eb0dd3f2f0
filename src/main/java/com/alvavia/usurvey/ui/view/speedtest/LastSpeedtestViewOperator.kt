/*
 * Exposes a stream of the last speedtest info model for views.
 */
package com.alvavia.usurvey.ui.view.speedtest

import com.alvavia.usurvey.ui.view.speedtest.last.LastSpeedtestInfo

import io.reactivex.Flowable

interface LastSpeedtestViewOperator {
    val lastSpeedtestTest: Flowable<LastSpeedtestInfo.Model>
}
