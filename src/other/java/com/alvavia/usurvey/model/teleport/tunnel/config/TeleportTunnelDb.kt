/*
 * Builds the Room database for tunnel data, encrypted by SQLCipher with a key taken from a
 * passphrase, and exposes its DAO. Migrations one through seven are registered so an older schema
 * on disk is upgraded when opened.
 */
package com.alvavia.usurvey.model.teleport.tunnel.config

import android.content.Context
import kk.TunnelDao
import kk.TunnelMigrations
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import y3.Room
import y3.RoomDatabase

abstract class TeleportTunnelDb : RoomDatabase() {

    abstract fun tunnelDao(): TunnelDao

    companion object Factory {

        fun createDatabase(context: Context, fileName: String, passphrase: String): TeleportTunnelDb {

            val passphraseBytes = SQLiteDatabase.getBytes(passphrase.toCharArray())
            // The true flag makes the factory clear the passphrase bytes after use, so this array
            // must not be reused for a second open.
            val factory = SupportFactory(passphraseBytes, null, true)

            return Room.databaseBuilder(context, TeleportTunnelDb::class.java, fileName)
                .openHelperFactory(factory)
                .addMigrations(TunnelMigrations.migration1())
                .addMigrations(TunnelMigrations.migration2())
                .addMigrations(TunnelMigrations.migration3())
                .addMigrations(TunnelMigrations.migration4())
                .addMigrations(TunnelMigrations.migration5())
                .addMigrations(TunnelMigrations.migration6())
                .addMigrations(TunnelMigrations.migration7())
                .build()
        }
    }
}
