/*
 * Declares the Room database that stores speed test results at schema version 3. It exposes their
 * data access object and builds an instance that upgrades older schemas step by step.
 */
package com.alvavia.usurvey.model.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import com.alvavia.usurvey.Globals
import com.alvavia.usurvey.app
import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultPersistent
import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultsDB

@Database(entities = [(SpeedTestResultPersistent::class)], version = 3)
@TypeConverters(RoomConverters::class)
abstract class USurveyDB : RoomDatabase() {

    abstract fun speedTestDB(): SpeedTestResultsDB

    companion object {
        /**
         * Each call builds a new database object. Registering both migrations lets a version 1
         * file upgrade through version 2 to version 3.
         */
        fun newInstance() = Room.databaseBuilder(
                app(),
                USurveyDB::class.java, Globals.databaseName
            ).addMigrations(MIGRATION_1_2)
            .addMigrations(MIGRATION_2_3)
            .build()
    }

}
