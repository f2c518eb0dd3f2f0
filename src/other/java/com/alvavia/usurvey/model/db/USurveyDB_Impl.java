/*
 * Room database implementation that builds the SQLite open helper for one speedTestResult table at
 * schema version 3 and lazily creates the speed-test DAO. createOpenHelper wires a RoomOpenHelper
 * delegate whose hooks create or drop the table, forward create and open events to registered
 * callbacks, and check after a migration that the table still has the expected shape. The identity
 * hash written into room_master_table must equal the one passed to RoomOpenHelper, because Room
 * compares them to detect a schema that differs from this code. The invalidation tracker watches
 * the same table.
 */
package com.alvavia.usurvey.model.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultsDB;
import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultsDB_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class USurveyDB_Impl extends USurveyDB {
  private volatile SpeedTestResultsDB _speedTestResultsDB;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3 goes to the delegate, and RoomOpenHelper runs the configured migrations
    // when the stored version differs from it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column types and NOT NULL flags must match the TableInfo built in
        // validateMigration, or a migrated database fails that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `speedTestResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ssid` TEXT, `server_provider` TEXT, `server_location_city` TEXT, `server_location_country` TEXT, `latency` INTEGER, `downloadBits` INTEGER, `uploadBits` INTEGER, `timestamp` INTEGER NOT NULL, `downloadHistory` TEXT, `uploadHistory` TEXT, `speedTestServerIP` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the schema hash, and INSERT OR REPLACE keeps it as a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"47bef7f2d511ae46547ae342414e9668\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when a destructive migration clears the schema before createAllTables rebuilds it.
        _db.execSQL("DROP TABLE IF EXISTS `speedTestResult`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored first, so the invalidation tracker and the callbacks that
        // follow can use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSpeedTestResult = new HashMap<String, TableInfo.Column>(12);
        // The third argument marks NOT NULL and is true only for id and timestamp. The last is the
        // primary-key position: 1 for id and 0 for every other column.
        _columnsSpeedTestResult.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSpeedTestResult.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0));
        _columnsSpeedTestResult.put("server_provider", new TableInfo.Column("server_provider", "TEXT", false, 0));
        _columnsSpeedTestResult.put("server_location_city", new TableInfo.Column("server_location_city", "TEXT", false, 0));
        _columnsSpeedTestResult.put("server_location_country", new TableInfo.Column("server_location_country", "TEXT", false, 0));
        _columnsSpeedTestResult.put("latency", new TableInfo.Column("latency", "INTEGER", false, 0));
        _columnsSpeedTestResult.put("downloadBits", new TableInfo.Column("downloadBits", "INTEGER", false, 0));
        _columnsSpeedTestResult.put("uploadBits", new TableInfo.Column("uploadBits", "INTEGER", false, 0));
        _columnsSpeedTestResult.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsSpeedTestResult.put("downloadHistory", new TableInfo.Column("downloadHistory", "TEXT", false, 0));
        _columnsSpeedTestResult.put("uploadHistory", new TableInfo.Column("uploadHistory", "TEXT", false, 0));
        _columnsSpeedTestResult.put("speedTestServerIP", new TableInfo.Column("speedTestServerIP", "TEXT", false, 0));
        // No foreign keys or indices are expected, so a migration that adds an index makes the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeedTestResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpeedTestResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpeedTestResult = new TableInfo("speedTestResult", _columnsSpeedTestResult, _foreignKeysSpeedTestResult, _indicesSpeedTestResult);
        final TableInfo _existingSpeedTestResult = TableInfo.read(_db, "speedTestResult");
        // Any difference between expected and on-disk columns, keys or indices stops the database
        // from opening, with both descriptions in the message.
        if (! _infoSpeedTestResult.equals(_existingSpeedTestResult)) {
          throw new IllegalStateException("Migration didn't properly handle speedTestResult(com.alvavia.usurvey.model.db.speedtest.SpeedTestResultPersistent).\n"
                  + " Expected:\n" + _infoSpeedTestResult + "\n"
                  + " Found:\n" + _existingSpeedTestResult);
        }
      }
    }, "47bef7f2d511ae46547ae342414e9668");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the SQLite backend is chosen by whoever built
    // that configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only speedTestResult is registered, so observers hear about changes to that table alone.
    return new InvalidationTracker(this, "speedTestResult");
  }

  @Override
  public SpeedTestResultsDB speedTestDB() {
    // The volatile field lets later calls skip the lock once it is set. The second null check
    // under the lock makes sure only one SpeedTestResultsDB_Impl is created when threads race.
    if (_speedTestResultsDB != null) {
      return _speedTestResultsDB;
    } else {
      synchronized(this) {
        if(_speedTestResultsDB == null) {
          _speedTestResultsDB = new SpeedTestResultsDB_Impl(this);
        }
        return _speedTestResultsDB;
      }
    }
  }
}
