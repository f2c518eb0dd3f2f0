/*
 * Implements SpeedTestResultsDB over a Room database by mapping SpeedTestResultPersistent objects
 * to rows of the speedTestResult table. Writes use two statement adapters built once in the
 * constructor: the insert adapter binds all fourteen columns, and the delete adapter binds only
 * id. Each write runs in its own transaction. Each read builds a query and runs it lazily inside a
 * Callable. The list read is wrapped in a Flowable that re-queries when the speedTestResult table
 * changes, and the single-row read is wrapped in a Maybe. One RoomConverters instance turns each
 * history list to and from a string column in both directions.
 */
package com.alvavia.usurvey.model.db.speedtest;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import com.alvavia.usurvey.model.db.RoomConverters;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class SpeedTestResultsDB_Impl implements SpeedTestResultsDB {

	/**
	 * Database that every statement, query and transaction in this class goes through.
	 */
	private final RoomDatabase __db;
	/**
	 * Holds the compiled insert statement so it can be reused across calls instead of being
	 * rebuilt per insert.
	 */
	private final EntityInsertionAdapter __insertionAdapterOfSpeedTestResultPersistent;
	/**
	 * Shared by insert binding and both read paths, so the string it writes for a history list
	 * must decode back to the same list.
	 */
	private final RoomConverters __roomConverters = new RoomConverters();
	private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSpeedTestResultPersistent;

	public SpeedTestResultsDB_Impl(final RoomDatabase db) {
		this.__db = db;
		this.__insertionAdapterOfSpeedTestResultPersistent = new EntityInsertionAdapter<SpeedTestResultPersistent>(db) {
			@Override
			public String createQuery() {
				// Column order here fixes the bind indexes 1 to 14 used below. nullif(?, 0) turns
				// an id bound as 0 into NULL, which leaves the value to the table's own key
				// assignment. OR ABORT makes a constraint conflict fail the statement, and the
				// insert then throws.
				return "INSERT OR ABORT INTO `speedTestResult`(`id`,`ssid`,`connection_type`,`server_provider`,`server_provider_url`,`server_location_city`,`server_location_country`,`latency`,`downloadBits`,`uploadBits`,`timestamp`,`downloadHistory`,`uploadHistory`,`speedTestServerIP`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, SpeedTestResultPersistent value) {
				// The id is a primitive long, so it is always bound. An entity not yet stored
				// still carries 0 here, which the nullif above turns into NULL.
				stmt.bindLong(1, value.getId());
				// Nullable strings are bound as SQL NULL explicitly rather than handing null to
				// bindString.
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
				// Latency, downloadBits and uploadBits are boxed; a null is stored as SQL NULL,
				// and the readers restore it as null through their isNull checks.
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
				// The timestamp is primitive and always bound; the list query sorts on it.
				stmt.bindLong(11, value.getTimestamp());
				final String _tmp;
				// The download history list is serialized to one string by the converter. If the
				// converter returns null, the column stores NULL.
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
				// The server IP is written to the column speedTestServerIP, which is also the name
				// the readers look up.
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
				// Rows are matched by id alone, so only the id of a passed object affects which
				// row is deleted.
				return "DELETE FROM `speedTestResult` WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, SpeedTestResultPersistent value) {
				stmt.bindLong(1, value.getId());
			}
		};
	}

	@Override
	public long insertResultInternal(final SpeedTestResultPersistent insertedResult) {
		// Wrapping the insert in a transaction makes it all-or-nothing. If insertAndReturnId
		// throws, setTransactionSuccessful is skipped and endTransaction rolls back.
		this.__db.beginTransaction();
		try {
			// Returns the row id of the new row, which can differ from the entity's id when that
			// id was 0.
			long _result = this.__insertionAdapterOfSpeedTestResultPersistent.insertAndReturnId(insertedResult);
			this.__db.setTransactionSuccessful();
			return _result;
		} finally {
			this.__db.endTransaction();
		}
	}

	@Override
	public void deleteResultsInternal(final SpeedTestResultPersistent... deletedResults) {
		this.__db.beginTransaction();
		try {
			// Runs the delete statement once per element inside one transaction, so either every
			// deletion is kept or none is. An empty array deletes nothing.
			this.__deletionAdapterOfSpeedTestResultPersistent.handleMultiple(deletedResults);
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
		}
	}

	@Override
	public Flowable<List<SpeedTestResultPersistent>> getSpeedTestResults() {
		// Newest results come first.
		final String _sql = "SELECT * FROM speedTestResult ORDER BY timestamp DESC";
		// Takes a pooled statement with no arguments. It stays held for as long as the Callable
		// below lives, because every emission re-runs it.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// Naming speedTestResult makes Room re-run the Callable and emit a fresh list after any
		// change to that table, including inserts and deletes made through this class.
		return RxRoom.createFlowable(this.__db, new String[]{"speedTestResult"}, new Callable<List<SpeedTestResultPersistent>>() {
			@Override
			public List<SpeedTestResultPersistent> call() throws Exception {
				// Each emission opens a new cursor on the same held statement.
				final Cursor _cursor = __db.query(_statement);
				try {
					// Indexes are looked up by column name once per query. getColumnIndexOrThrow
					// throws if a name is missing, so a column renamed in the table must also be
					// renamed here.
					final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
					final int _cursorIndexOfSsid = _cursor.getColumnIndexOrThrow("ssid");
					final int _cursorIndexOfConnectionType = _cursor.getColumnIndexOrThrow("connection_type");
					final int _cursorIndexOfServerProvider = _cursor.getColumnIndexOrThrow("server_provider");
					final int _cursorIndexOfServerProviderUrl = _cursor.getColumnIndexOrThrow("server_provider_url");
					final int _cursorIndexOfServerLocationCity = _cursor.getColumnIndexOrThrow("server_location_city");
					final int _cursorIndexOfServerLocationCountry = _cursor.getColumnIndexOrThrow("server_location_country");
					final int _cursorIndexOfLatency = _cursor.getColumnIndexOrThrow("latency");
					final int _cursorIndexOfDownloadBits = _cursor.getColumnIndexOrThrow("downloadBits");
					final int _cursorIndexOfUploadBits = _cursor.getColumnIndexOrThrow("uploadBits");
					final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
					final int _cursorIndexOfDownloadHistory = _cursor.getColumnIndexOrThrow("downloadHistory");
					final int _cursorIndexOfUploadHistory = _cursor.getColumnIndexOrThrow("uploadHistory");
					final int _cursorIndexOfServerIP = _cursor.getColumnIndexOrThrow("speedTestServerIP");
					// Sizes the list to the row count so it does not need to grow while rows are
					// added.
					final List<SpeedTestResultPersistent> _result = new ArrayList<SpeedTestResultPersistent>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final long _tmpId;
						_tmpId = _cursor.getLong(_cursorIndexOfId);
						final String _tmpSsid;
						_tmpSsid = _cursor.getString(_cursorIndexOfSsid);
						final String _tmpConnectionType;
						_tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
						final String _tmpServerProvider;
						_tmpServerProvider = _cursor.getString(_cursorIndexOfServerProvider);
						final String _tmpServerProviderUrl;
						_tmpServerProviderUrl = _cursor.getString(_cursorIndexOfServerProviderUrl);
						final String _tmpServerLocationCity;
						_tmpServerLocationCity = _cursor.getString(_cursorIndexOfServerLocationCity);
						final String _tmpServerLocationCountry;
						_tmpServerLocationCountry = _cursor.getString(_cursorIndexOfServerLocationCountry);
						final Integer _tmpLatency;
						// NULL is checked first because getInt returns a primitive and cannot
						// yield null, so the nullable latency would otherwise be lost.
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
						// Decodes the stored string with the same converter that encoded it on
						// insert.
						final ArrayList<Long> _tmpDownloadHistory;
						final String _tmp;
						_tmp = _cursor.getString(_cursorIndexOfDownloadHistory);
						_tmpDownloadHistory = __roomConverters.fromString(_tmp);
						final ArrayList<Long> _tmpUploadHistory;
						final String _tmp_1;
						_tmp_1 = _cursor.getString(_cursorIndexOfUploadHistory);
						_tmpUploadHistory = __roomConverters.fromString(_tmp_1);
						final String _tmpServerIP;
						_tmpServerIP = _cursor.getString(_cursorIndexOfServerIP);
						final SpeedTestResultPersistent _item;
						// Constructor arguments follow the column order above; reordering either
						// side silently swaps fields of the same type.
						_item = new SpeedTestResultPersistent(_tmpId,_tmpSsid,_tmpConnectionType,_tmpServerProvider,_tmpServerProviderUrl,_tmpServerLocationCity,_tmpServerLocationCountry,_tmpLatency,_tmpDownloadBits,_tmpUploadBits,_tmpTimestamp,_tmpDownloadHistory,_tmpUploadHistory,_tmpServerIP);
						_result.add(_item);
					}
					return _result;
				} finally {
					// Closes the cursor even if a lookup or conversion throws, before the
					// exception reaches the Flowable.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	@Override
	public Maybe<SpeedTestResultPersistent> getSpeedTestResult(final long id) {
		final String _sql = "SELECT * FROM speedTestResult WHERE id = ?";
		// Acquires a statement with room for the single id argument.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// Binds the id immediately, so the value fixed at call time is used on every subscription.
		_statement.bindLong(_argIndex, id);
		// Runs the query at subscription time, once for each subscriber. Unlike the list read,
		// this result does not follow later table changes.
		return Maybe.fromCallable(new Callable<SpeedTestResultPersistent>() {
			@Override
			public SpeedTestResultPersistent call() throws Exception {
				final Cursor _cursor = __db.query(_statement);
				try {
					final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
					final int _cursorIndexOfSsid = _cursor.getColumnIndexOrThrow("ssid");
					final int _cursorIndexOfConnectionType = _cursor.getColumnIndexOrThrow("connection_type");
					final int _cursorIndexOfServerProvider = _cursor.getColumnIndexOrThrow("server_provider");
					final int _cursorIndexOfServerProviderUrl = _cursor.getColumnIndexOrThrow("server_provider_url");
					final int _cursorIndexOfServerLocationCity = _cursor.getColumnIndexOrThrow("server_location_city");
					final int _cursorIndexOfServerLocationCountry = _cursor.getColumnIndexOrThrow("server_location_country");
					final int _cursorIndexOfLatency = _cursor.getColumnIndexOrThrow("latency");
					final int _cursorIndexOfDownloadBits = _cursor.getColumnIndexOrThrow("downloadBits");
					final int _cursorIndexOfUploadBits = _cursor.getColumnIndexOrThrow("uploadBits");
					final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
					final int _cursorIndexOfDownloadHistory = _cursor.getColumnIndexOrThrow("downloadHistory");
					final int _cursorIndexOfUploadHistory = _cursor.getColumnIndexOrThrow("uploadHistory");
					final int _cursorIndexOfServerIP = _cursor.getColumnIndexOrThrow("speedTestServerIP");
					final SpeedTestResultPersistent _result;
					// Only the first row is read. No row leaves the result null.
					if (_cursor.moveToFirst()) {
						final long _tmpId;
						_tmpId = _cursor.getLong(_cursorIndexOfId);
						final String _tmpSsid;
						_tmpSsid = _cursor.getString(_cursorIndexOfSsid);
						final String _tmpConnectionType;
						_tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
						final String _tmpServerProvider;
						_tmpServerProvider = _cursor.getString(_cursorIndexOfServerProvider);
						final String _tmpServerProviderUrl;
						_tmpServerProviderUrl = _cursor.getString(_cursorIndexOfServerProviderUrl);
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
						_tmpServerIP = _cursor.getString(_cursorIndexOfServerIP);
						_result = new SpeedTestResultPersistent(_tmpId,_tmpSsid,_tmpConnectionType,_tmpServerProvider,_tmpServerProviderUrl,_tmpServerLocationCity,_tmpServerLocationCountry,_tmpLatency,_tmpDownloadBits,_tmpUploadBits,_tmpTimestamp,_tmpDownloadHistory,_tmpUploadHistory,_tmpServerIP);
					} else {
						// A null from the Callable makes the Maybe complete without a value
						// instead of emitting.
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Releases the pooled statement once this Callable is garbage-collected, because
				// each subscription re-runs the query.
				_statement.release();
			}
		});
	}
}
