/*
 * Room entity for a table of place names keyed by the name itself, so each name is stored at most
 * once. The created timestamp is indexed because the DAO ranks names by it to keep and show only
 * the newest five.
 */
package com.alvavia.usurvey.model.db.obsatix

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
        tableName = ObsaTixPlaceNamePersistent.TABLE_NAME,
        primaryKeys = [ObsaTixPlaceNamePersistent.COLUMN_NAME],
        indices = [Index(
                name = ObsaTixPlaceNamePersistent.INDEX_CREATED,
                value = [ObsaTixPlaceNamePersistent.COLUMN_CREATED]
        )]
)
data class ObsaTixPlaceNamePersistent(

        @ColumnInfo(name = COLUMN_NAME)
        val name: String,

        @ColumnInfo(name = COLUMN_CREATED)
        val created: Long

) {
    companion object {
        const val TABLE_NAME = "obsaTixPlaceName"
        const val COLUMN_NAME = "name"
        const val COLUMN_CREATED = "created"

        const val INDEX_CREATED = "index_signal_mapper_place_name_created"
    }
}
