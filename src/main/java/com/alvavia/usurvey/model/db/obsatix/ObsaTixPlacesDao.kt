/*
 * Room DAO for the places and place-name tables. Places are inserted, deleted by name and observed
 * as Flowables that Room re-emits whenever the table changes. Names are inserted and then trimmed
 * so only the five newest by created remain.
 */
package com.alvavia.usurvey.model.db.obsatix

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface ObsaTixPlacesDao {

    // obsaTixPlaces

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPlace(result: ObsaTixPlacePersistent): Long

    @Query("DELETE FROM ${ObsaTixPlacePersistent.TABLE_NAME} WHERE ${ObsaTixPlacePersistent.COLUMN_NAME} = :id")
    fun deletePlace(id: String): Int

    @Query("SELECT * FROM ${ObsaTixPlacePersistent.TABLE_NAME} ORDER BY ${ObsaTixPlacePersistent.COLUMN_CREATED}")
    fun observePlaces(): Flowable<List<ObsaTixPlacePersistent>>

    /**
     * The id is the primary key, so each emitted list holds zero or one place.
     */
    @Query("SELECT * FROM ${ObsaTixPlacePersistent.TABLE_NAME} WHERE ${ObsaTixPlacePersistent.COLUMN_ID} = :id")
    fun observePlace(id: Long): Flowable<List<ObsaTixPlacePersistent>>

    // obsaTixPlaceName

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertName(result: ObsaTixPlaceNamePersistent): Long

    @Update
    fun updateName(result: ObsaTixPlaceNamePersistent): Int

    // latest names, returned oldest first
    @Query(
            "SELECT * FROM (SELECT * FROM ${ObsaTixPlaceNamePersistent.TABLE_NAME} " +
                    "ORDER BY ${ObsaTixPlaceNamePersistent.COLUMN_CREATED} DESC LIMIT 5) ORDER BY ${ObsaTixPlaceNamePersistent.COLUMN_CREATED} ASC"
    )
    /**
     * With created values 1 to 7, the inner query picks 7, 6, 5, 4 and 3, and the outer query
     * emits them as 3, 4, 5, 6, 7.
     */
    fun observeLatestNames(): Flowable<List<ObsaTixPlaceNamePersistent>>

    @Query("SELECT COUNT(*) FROM ${ObsaTixPlaceNamePersistent.TABLE_NAME}")
    fun nameCount(): Int

    // removes all names except the latest ones
    @Query(
            "DELETE FROM ${ObsaTixPlaceNamePersistent.TABLE_NAME} WHERE rowid NOT IN " +
                    "(SELECT rowid FROM (SELECT rowid FROM ${ObsaTixPlaceNamePersistent.TABLE_NAME} " +
                    "ORDER BY ${ObsaTixPlaceNamePersistent.COLUMN_CREATED} DESC LIMIT 5))"
    )
    /**
     * Keeps the same five rows that observeLatestNames picks and returns how many were deleted,
     * for example 2 when 7 names are stored; with five or fewer names it deletes nothing.
     */
    fun deleteOldNames(): Int
}
