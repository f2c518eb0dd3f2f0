/*
 * Kodein type token that lets SpeedTestParams be looked up by its full type.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.model.speedtest.SpeedTestParams

class SpeedTestParamsTypeRef : TypeReference<SpeedTestParams>() {

}
