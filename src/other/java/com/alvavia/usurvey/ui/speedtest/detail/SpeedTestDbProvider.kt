/*
 * On each call, fetches the USurveyDB instance from the Kodein graph and returns its speed test
 * store.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.dependencyGraph
import com.alvavia.usurvey.model.db.USurveyDB
import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultsDB

internal object SpeedTestDbProvider : () -> SpeedTestResultsDB {
    override fun invoke(): SpeedTestResultsDB {
        val db: USurveyDB = dependencyGraph().kodein.Instance(USurveyDbTypeRef(), null)
        return db.speedTestDB()
    }
}
