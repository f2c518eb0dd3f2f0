/*
 * Persists speed test records in the speedTestResult table and reads them back, implementing
 * SpeedTestResultsDB on top of a RoomDatabase. The constructor builds two statement adapters once:
 * an insertion adapter that maps each entity field to a positional parameter, and a deletion
 * adapter keyed only on id. The write methods run these adapters inside a transaction. The two
 * reads share the same cursor-to-entity mapping: the list stream re-queries when the table
 * changes, and the lookup by id runs on subscription. A single RoomConverters instance turns the
 * two history lists into strings on write and back into lists on read.
 */
package com.alvavia.usurvey.model.db.speedtest.result;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvavia.usurvey.model.db.RoomConverters;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpeedTestResultsDB_Impl implements SpeedTestResultsDB {
  // Shared by the insertion binding and both readers, so the history columns are written with
  // fromArrayLisr and read with fromString from the same converter instance; the two must stay
  // inverse of each other for a row to round-trip.
  private final RoomConverters __roomConverters = new RoomConverters();

  // Every adapter, transaction and query in this class runs against this database; the caller
  // passes it in and it is never replaced.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; its statement text and bind order
  // are defined together below.
  private final EntityInsertionAdapter __insertionAdapterOfSpeedTestResultPersistent;

  // Although its type covers deletion or update, this instance only ever runs the DELETE by id
  // defined in the constructor.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSpeedTestResultPersistent;

  public SpeedTestResultsDB_Impl(RoomDatabase db) {
    this.__db = db;
    // bind fills the fourteen placeholders in the same order the columns are listed in
    // createQuery; moving a column in one without the other would write values into the wrong
    // columns.
    this.__insertionAdapterOfSpeedTestResultPersistent = new EntityInsertionAdapter<SpeedTestResultPersistent>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 is not
        // inserted with 0 as its key, while any other id is stored as given. OR ABORT makes a
        // conflict fail the statement with an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `speedTestResult`(`id`,`ssid`,`connection_type`,`server_provider`,`server_provider_url`,`server_location_city`,`server_location_country`,`latency`,`downloadBits`,`uploadBits`,`timestamp`,`downloadHistory`,`uploadHistory`,`speedTestServerIP`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeedTestResultPersistent value) {
        // id here and timestamp at parameter 11 are bound without a null check; every other scalar
        // is checked and bound as SQL NULL when absent.
        stmt.bindLong(1, value.getId());
        if (value.getSsid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsid());
        }
        if (value.getConnectionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConnectionType());
        }
        if (value.getServerProvider() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServerProvider());
        }
        if (value.getServerProviderUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getServerProviderUrl());
        }
        if (value.getServerLocationCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServerLocationCity());
        }
        if (value.getServerLocationCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getServerLocationCountry());
        }
        // Latency is an Integer bound through bindLong; the readers restore it with getInt, and a
        // null latency stays NULL on both sides.
        if (value.getLatency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLatency());
        }
        if (value.getDownloadBits() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDownloadBits());
        }
        if (value.getUploadBits() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getUploadBits());
        }
        stmt.bindLong(11, value.getTimestamp());
        final String _tmp;
        // The history lists are not stored as lists; each is turned into a string by the shared
        // converter, and a null result from it is written as SQL NULL.
        _tmp = __roomConverters.fromArrayLisr(value.getDownloadHistory());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __roomConverters.fromArrayLisr(value.getUploadHistory());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        if (value.getServerIP() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getServerIP());
        }
      }
    };
    this.__deletionAdapterOfSpeedTestResultPersistent = new EntityDeletionOrUpdateAdapter<SpeedTestResultPersistent>(db) {
      @Override
      public String createQuery() {
        // Only the id parameter is bound, so a delete matches rows by key alone and ignores every
        // other field of the passed entity; an entity with no matching row deletes nothing.
        return "DELETE FROM `speedTestResult` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeedTestResultPersistent value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // Inserts in its own transaction and returns the row id that insertAndReturnId reports for the
  // inserted row.
  @Override
  public long insertResultInternal(SpeedTestResultPersistent result) {
    // Room rejects this blocking call when the current thread is inside a suspending transaction;
    // beginTransaction must come after this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSpeedTestResultPersistent.insertAndReturnId(result);
      // Marking success before returning lets endTransaction in finally commit; if the insert
      // throws, for example on an OR ABORT conflict, this line is skipped and the transaction
      // rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteResultsInternal(SpeedTestResultPersistent... results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity inside the single transaction, so either
      // all deletions commit or, if one throws, none do; an empty array commits without touching
      // the table.
      __deletionAdapterOfSpeedTestResultPersistent.handleMultiple(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the whole table as a list, newest timestamp first, and emits again whenever Room reports
  // a change to speedTestResult. For example, rows with timestamps 100, 300 and 200 arrive as 300,
  // 200, 100.
  @Override
  public Flowable<List<SpeedTestResultPersistent>> getSpeedTestResults() {
    final String _sql = "SELECT * FROM speedTestResult ORDER BY timestamp DESC";
    // Acquired once with zero arguments and reused by every re-run of the callable; it is only
    // released in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<List<SpeedTestResultPersistent>> _callable = new Callable<List<SpeedTestResultPersistent>>() {
      @Override
      public List<SpeedTestResultPersistent> call() throws Exception {
        // Each run opens a fresh cursor, and the finally block closes it even when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are resolved by name once per query rather than per row; a missing
          // column throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_type");
          final int _cursorIndexOfConnectedServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "server_provider");
          final int _cursorIndexOfConnectedServiceProviderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "server_provider_url");
          final int _cursorIndexOfServerLocationCity = CursorUtil.getColumnIndexOrThrow(_cursor, "server_location_city");
          final int _cursorIndexOfServerLocationCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "server_location_country");
          final int _cursorIndexOfLatency = CursorUtil.getColumnIndexOrThrow(_cursor, "latency");
          final int _cursorIndexOfDownloadBits = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadBits");
          final int _cursorIndexOfUploadBits = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadBits");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDownloadHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadHistory");
          final int _cursorIndexOfUploadHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadHistory");
          final int _cursorIndexOfSpeedTestServerIP = CursorUtil.getColumnIndexOrThrow(_cursor, "speedTestServerIP");
          // Presized to the cursor's row count; an empty table yields an empty list rather than
          // null.
          final List<SpeedTestResultPersistent> _result = new ArrayList<SpeedTestResultPersistent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSsid;
            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            final String _tmpConnectionType;
            _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
            final String _tmpServerProvider;
            _tmpServerProvider = _cursor.getString(_cursorIndexOfConnectedServiceProvider);
            final String _tmpServerProviderUrl;
            _tmpServerProviderUrl = _cursor.getString(_cursorIndexOfConnectedServiceProviderUrl);
            final String _tmpServerLocationCity;
            _tmpServerLocationCity = _cursor.getString(_cursorIndexOfServerLocationCity);
            final String _tmpServerLocationCountry;
            _tmpServerLocationCountry = _cursor.getString(_cursorIndexOfServerLocationCountry);
            // Nullable numeric columns are checked with isNull first, because getInt and getLong
            // return primitives and cannot carry NULL through as null.
            final Integer _tmpLatency;
            if (_cursor.isNull(_cursorIndexOfLatency)) {
              _tmpLatency = null;
            } else {
              _tmpLatency = _cursor.getInt(_cursorIndexOfLatency);
            }
            final Long _tmpDownloadBits;
            if (_cursor.isNull(_cursorIndexOfDownloadBits)) {
              _tmpDownloadBits = null;
            } else {
              _tmpDownloadBits = _cursor.getLong(_cursorIndexOfDownloadBits);
            }
            final Long _tmpUploadBits;
            if (_cursor.isNull(_cursorIndexOfUploadBits)) {
              _tmpUploadBits = null;
            } else {
              _tmpUploadBits = _cursor.getLong(_cursorIndexOfUploadBits);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final ArrayList<Long> _tmpDownloadHistory;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDownloadHistory);
            // The stored string goes back through the same converter that wrote it; what a NULL
            // column becomes is decided by fromString.
            _tmpDownloadHistory = __roomConverters.fromString(_tmp);
            final ArrayList<Long> _tmpUploadHistory;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUploadHistory);
            _tmpUploadHistory = __roomConverters.fromString(_tmp_1);
            final String _tmpServerIP;
            _tmpServerIP = _cursor.getString(_cursorIndexOfSpeedTestServerIP);
            // Arguments are passed by position, so their order must match the
            // SpeedTestResultPersistent constructor's parameter order; swapping two values of the
            // same type would still compile but misassign them.
            final SpeedTestResultPersistent _item = new SpeedTestResultPersistent(_tmpId,_tmpSsid,_tmpConnectionType,_tmpServerProvider,_tmpServerProviderUrl,_tmpServerLocationCity,_tmpServerLocationCountry,_tmpLatency,_tmpDownloadBits,_tmpUploadBits,_tmpTimestamp,_tmpDownloadHistory,_tmpUploadHistory,_tmpServerIP);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the shared statement to Room only when the callable itself is garbage collected,
      // because the Flowable may run it again after any single query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    };
    // false means the query is not wrapped in a transaction; the String array names the tables
    // whose invalidation triggers a re-query and a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"speedTestResult"}, _callable);
  }

  // Looks up one row by key and completes empty when none exists, because Maybe.fromCallable
  // treats a null return as no value.
  @Override
  public Maybe<SpeedTestResultPersistent> getSpeedTestResult(long id) {
    final String _sql = "SELECT * FROM speedTestResult WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound when this method is called, not when the Maybe is subscribed, so each
    // returned Maybe is fixed to that id.
    _statement.bindLong(_argIndex, id);
    final Callable<SpeedTestResultPersistent> _callable = new Callable<SpeedTestResultPersistent>() {
      @Override
      public SpeedTestResultPersistent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_type");
          final int _cursorIndexOfConnectedServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "server_provider");
          final int _cursorIndexOfConnectedServiceProviderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "server_provider_url");
          final int _cursorIndexOfServerLocationCity = CursorUtil.getColumnIndexOrThrow(_cursor, "server_location_city");
          final int _cursorIndexOfServerLocationCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "server_location_country");
          final int _cursorIndexOfLatency = CursorUtil.getColumnIndexOrThrow(_cursor, "latency");
          final int _cursorIndexOfDownloadBits = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadBits");
          final int _cursorIndexOfUploadBits = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadBits");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDownloadHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadHistory");
          final int _cursorIndexOfUploadHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadHistory");
          final int _cursorIndexOfSpeedTestServerIP = CursorUtil.getColumnIndexOrThrow(_cursor, "speedTestServerIP");
          final SpeedTestResultPersistent _result;
          // Only the first row is mapped; since the filter is on id, at most one row is expected,
          // and any further rows would be ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSsid;
            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            final String _tmpConnectionType;
            _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
            final String _tmpServerProvider;
            _tmpServerProvider = _cursor.getString(_cursorIndexOfConnectedServiceProvider);
            final String _tmpServerProviderUrl;
            _tmpServerProviderUrl = _cursor.getString(_cursorIndexOfConnectedServiceProviderUrl);
            final String _tmpServerLocationCity;
            _tmpServerLocationCity = _cursor.getString(_cursorIndexOfServerLocationCity);
            final String _tmpServerLocationCountry;
            _tmpServerLocationCountry = _cursor.getString(_cursorIndexOfServerLocationCountry);
            final Integer _tmpLatency;
            if (_cursor.isNull(_cursorIndexOfLatency)) {
              _tmpLatency = null;
            } else {
              _tmpLatency = _cursor.getInt(_cursorIndexOfLatency);
            }
            final Long _tmpDownloadBits;
            if (_cursor.isNull(_cursorIndexOfDownloadBits)) {
              _tmpDownloadBits = null;
            } else {
              _tmpDownloadBits = _cursor.getLong(_cursorIndexOfDownloadBits);
            }
            final Long _tmpUploadBits;
            if (_cursor.isNull(_cursorIndexOfUploadBits)) {
              _tmpUploadBits = null;
            } else {
              _tmpUploadBits = _cursor.getLong(_cursorIndexOfUploadBits);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final ArrayList<Long> _tmpDownloadHistory;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDownloadHistory);
            _tmpDownloadHistory = __roomConverters.fromString(_tmp);
            final ArrayList<Long> _tmpUploadHistory;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUploadHistory);
            _tmpUploadHistory = __roomConverters.fromString(_tmp_1);
            final String _tmpServerIP;
            _tmpServerIP = _cursor.getString(_cursorIndexOfSpeedTestServerIP);
            _result = new SpeedTestResultPersistent(_tmpId,_tmpSsid,_tmpConnectionType,_tmpServerProvider,_tmpServerProviderUrl,_tmpServerLocationCity,_tmpServerLocationCountry,_tmpLatency,_tmpDownloadBits,_tmpUploadBits,_tmpTimestamp,_tmpDownloadHistory,_tmpUploadHistory,_tmpServerIP);
          } else {
            // A null here becomes an empty completion of the Maybe rather than an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    };
    // Unlike the list query, this does not watch the table: the query runs once per subscription,
    // and later changes to the row are not emitted.
    return Maybe.fromCallable(_callable);
  }
}
