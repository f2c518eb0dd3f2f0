/*
 * Room entity for the stored session id. Because toPersistent always writes ID_DEFAULT as the key,
 * the table keeps a single row that each later insert replaces.
 */
package com.alvavia.usurvey.model.db.session

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = SessionPersistent.TABLE_NAME)
data class SessionPersistent(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: Int,
    @ColumnInfo(name = COLUMN_SESSION_ID)
    val sessionID: String
) {
    companion object {
        const val TABLE_NAME = "session"

        const val COLUMN_ID = "id"
        const val COLUMN_SESSION_ID = "sessionID"

        const val ID_DEFAULT = 0
    }
}
