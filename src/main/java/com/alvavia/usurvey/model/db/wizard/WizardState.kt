/*
 * Room entity for the wizard state table, keyed by an integer id, with nullable flags for the
 * location and local speedtest steps so an unset step stays distinct from false.
 */
package com.alvavia.usurvey.model.db.wizard

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = WizardState.TABLE_NAME)
data class WizardState(
        @PrimaryKey
        @ColumnInfo(name = COLUMN_ID)
        val id: Int,
        @ColumnInfo(name = LOCATION_HANDLED)
        val locationHandled: Boolean?,
        @ColumnInfo(name = LOCAL_SPEEDTEST_HANDLED)
        val speedtestLocalHandled: Boolean?
) {

    companion object {

        /**
         * Also interpolated into the DAO query, so renaming it changes both.
         */
        const val TABLE_NAME = "wizardState"

        const val COLUMN_ID = "id"
        const val ID_DEFAULT = 0

        const val LOCATION_HANDLED = "locationHandled"
        const val LOCAL_SPEEDTEST_HANDLED = "localSpeedtestHandled"

    }

}
