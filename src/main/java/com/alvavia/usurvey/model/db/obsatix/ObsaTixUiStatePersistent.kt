/*
 * Room entity for the screen's saved UI state, stored as one row that the mapping mixin always
 * writes with ID_DEFAULT. It holds the tutorial flag and the visible section as its string id.
 */
package com.alvavia.usurvey.model.db.obsatix

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = ObsaTixUiStatePersistent.TABLE_NAME
)
data class ObsaTixUiStatePersistent(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: Int,

    @ColumnInfo(name = COLUMN_TUTORIAL_SHOWN)
    val tutorialShown: Boolean,

    @ColumnInfo(name = COLUMN_VISIBLE_SECTION)
    val sectionId: String
) {
    companion object {
        const val TABLE_NAME = "obsaTixUiState"

        const val COLUMN_ID = "id"
        const val COLUMN_TUTORIAL_SHOWN = "tutorialShown"
        const val COLUMN_VISIBLE_SECTION = "section"

        const val ID_DEFAULT = 0
    }
}
