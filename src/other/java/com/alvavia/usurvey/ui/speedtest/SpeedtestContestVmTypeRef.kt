/*
 * Captures SpeedtestContestVM as a runtime type for Kodein lookups.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.speedtest.contest.SpeedtestContestVM
import org.kodein.type.TypeReference

class SpeedtestContestVmTypeRef: TypeReference<SpeedtestContestVM>()
