/*
 * Captures SpeedtestContestManager, not the nested SpeedtestContest.Manager, as a Kodein type
 * token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.contest.SpeedtestContestManager
import org.kodein.type.TypeReference

class SingletonSpeedtestContestManager : TypeReference<SpeedtestContestManager>()
