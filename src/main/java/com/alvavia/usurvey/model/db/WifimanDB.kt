package com.alvavia.usurvey.model.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alvavia.usurvey.model.db.settings.SettingsPersistent
import com.alvavia.usurvey.model.db.session.SessionPersistent
import com.alvavia.usurvey.model.db.session.SessionPersistentDB
import com.alvavia.usurvey.model.db.settings.SettingsPersistentDB
import com.alvavia.usurvey.model.db.wizard.WizardState
import com.alvavia.usurvey.model.db.wizard.WizardStateDB

/**
 * The app's Room database; dbModule hands out its DAOs.
 */
@Database(
    entities = [
        SettingsPersistent::class,
        SessionPersistent::class,
        WizardState::class
    ],
    version = 1,
    exportSchema = false
)
abstract class WifimanDB : RoomDatabase() {

    abstract fun settings(): SettingsPersistentDB

    abstract fun session(): SessionPersistentDB

    abstract fun wizardState(): WizardStateDB

    companion object {
        private const val DATABASE_NAME = "wifiman_db"

        fun newInstance(context: Context): WifimanDB =
            Room.databaseBuilder(context, WifimanDB::class.java, DATABASE_NAME).build()
    }
}
