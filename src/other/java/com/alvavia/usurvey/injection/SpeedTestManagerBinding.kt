/*
 * Builds a new SpeedTestManager from the SpeedTestParams given as the Kodein factory argument,
 * handing them straight to the constructor by name.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.alvavia.usurvey.model.speedtest.SpeedTestManager
import com.alvavia.usurvey.model.speedtest.SpeedTestParams

internal object SpeedTestManagerBinding : (BindingKodein, SpeedTestParams) -> SpeedTestManager {
    override fun invoke(k: BindingKodein, params: SpeedTestParams): SpeedTestManager {
        return SpeedTestManager(
                params = params
        )
    }
}
