package com.alvavia.usurvey.model.db.appreview

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Single-row table of the in-app review bookkeeping: counted launch days, the last launch time
 * (null before the first launch) and whether the review flow was shown.
 */
@Entity(tableName = AppReviewState.TABLE_NAME)
data class AppReviewState(
    @PrimaryKey @ColumnInfo(name = COLUMN_ID) val id: Int,
    @ColumnInfo(name = COLUMN_APP_LAUNCHED_DAYS_COUNT) val appLaunchedDaysCount: Int,
    @ColumnInfo(name = COLUMN_LAST_APP_LAUNCH_TIMESTAMP) val lastAppLaunchTimestamp: Long?,
    @ColumnInfo(name = COLUMN_APP_REVIEW_FLOW_DISPLAYED) val appReviewFlowDisplayed: Boolean
) {

    companion object {
        const val TABLE_NAME = "appReviewState"

        const val COLUMN_ID = "id"
        const val COLUMN_APP_LAUNCHED_DAYS_COUNT = "appLaunchedDaysCount"
        const val COLUMN_LAST_APP_LAUNCH_TIMESTAMP = "lastAppLaunchTimestamp"
        const val COLUMN_APP_REVIEW_FLOW_DISPLAYED = "appReviewFlowDisplayed"
    }
}
