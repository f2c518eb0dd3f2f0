/*
 * Captures the nested SpeedtestContest.Manager type as a Kodein type token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.contest.SpeedtestContest
import org.kodein.type.TypeReference

class BindSpeedtestContestManager : TypeReference<SpeedtestContest.Manager>()
