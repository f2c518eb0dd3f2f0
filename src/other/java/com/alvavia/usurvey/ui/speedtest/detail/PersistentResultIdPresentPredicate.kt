/*
 * Lets an Rx filter keep only speed test states that already carry a result ID.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.model.speedtest.UltimateSpeedTestState

import io.reactivex.functions.Predicate

object PersistentResultIdPresentPredicate : Predicate<UltimateSpeedTestState> {

    override fun test(state: UltimateSpeedTestState) = state.resultID != null

}
