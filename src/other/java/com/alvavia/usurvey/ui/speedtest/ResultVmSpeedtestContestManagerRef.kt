/*
 * Captures the SpeedtestContest.Manager type at runtime through a subclassed Kodein TypeReference.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.contest.SpeedtestContest

import org.kodein.type.TypeReference

class ResultVmSpeedtestContestManagerRef : TypeReference<SpeedtestContest.Manager>()
