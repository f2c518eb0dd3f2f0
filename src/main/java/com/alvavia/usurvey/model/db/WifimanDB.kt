package com.alvavia.usurvey.model.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alvavia.usurvey.model.db.settings.SettingsPersistent
import com.alvavia.usurvey.model.db.settings.SettingsPersistentDB

/**
 * The app's Room database; dbModule hands out its DAOs.
 */
@Database(
    entities = [
        SettingsPersistent::class
    ],
    version = 1,
    exportSchema = false
)
abstract class WifimanDB : RoomDatabase() {

    abstract fun settings(): SettingsPersistentDB

    companion object {
        private const val DATABASE_NAME = "wifiman_db"

        fun newInstance(context: Context): WifimanDB =
            Room.databaseBuilder(context, WifimanDB::class.java, DATABASE_NAME).build()
    }
}
