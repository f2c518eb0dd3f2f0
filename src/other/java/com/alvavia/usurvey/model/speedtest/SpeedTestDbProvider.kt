/*
 * Each call fetches USurveyDB from the Kodein dependency graph and returns that database's speed
 * test results database.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.dependencyGraph
import com.alvavia.usurvey.model.db.USurveyDB
import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultsDB

private object SpeedTestDbProvider : () -> SpeedTestResultsDB {

    override operator fun invoke(): SpeedTestResultsDB {
        // A null tag selects the untagged USurveyDB binding.
        return dependencyGraph()
                .kodein
                .Instance<USurveyDB>(SpeedTestDbTypeRef(), null)
                .speedTestDB()
    }
}
