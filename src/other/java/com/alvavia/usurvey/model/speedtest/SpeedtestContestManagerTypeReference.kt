/*
 * Subclasses Kodein TypeReference so SpeedtestContest.Manager's generic type survives erasure for
 * lookups.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.contest.SpeedtestContest
import org.kodein.type.TypeReference

class SpeedtestContestManagerTypeReference : TypeReference<SpeedtestContest.Manager>()
