/*
 * Maps rows of the ScannerChariot table, with columns id and value, to and from ScannerChariot
 * objects through Room. The constructor builds one statement object for each write; the DAO
 * methods bind entity fields into them. Each write runs in its own transaction on the caller's
 * thread, and assertNotSuspendingTransaction rejects calls made inside a suspending transaction.
 * Reads return LiveData registered with the invalidation tracker for ScannerChariot, so their
 * query runs again after any write to that table.
 */
package com.example.sale.DAO;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.sale.models.ScannerChariot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ScannerChariotDao. Writes return the number of rows they changed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScannerChariotDao_Impl implements ScannerChariotDao {
  // The one database that every statement, transaction and LiveData query in this class goes
  // through.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScannerChariot> __insertionAdapterOfScannerChariot;

  private final EntityDeletionOrUpdateAdapter<ScannerChariot> __deletionAdapterOfScannerChariot;

  // Finds the row by the object's id and rewrites both columns.
  private final EntityDeletionOrUpdateAdapter<ScannerChariot> __updateAdapterOfScannerChariot;

  // One compiled statement reused across calls, so every acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ScannerChariotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScannerChariot = new EntityInsertionAdapter<ScannerChariot>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the key while the id is still 0.
        return "INSERT OR ABORT INTO `ScannerChariot` (`id`,`value`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScannerChariot value) {
        // With a nonzero id such as 5, the row is stored under 5, and INSERT OR ABORT raises an
        // error if id 5 already exists.
        stmt.bindLong(1, value.getId());
        // A null value is written as SQL NULL because bindString cannot take null.
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
    this.__deletionAdapterOfScannerChariot = new EntityDeletionOrUpdateAdapter<ScannerChariot>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ScannerChariot` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScannerChariot value) {
        // Only the id is bound, so the value field plays no part in which row is deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfScannerChariot = new EntityDeletionOrUpdateAdapter<ScannerChariot>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ScannerChariot` SET `id` = ?,`value` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScannerChariot value) {
        stmt.bindLong(1, value.getId());
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        // The id is bound a second time for the WHERE clause, so the update writes id 5 back onto
        // the row with id 5.
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ScannerChariot where id=?";
        return _query;
      }
    };
  }

  @Override
  public long add(final ScannerChariot scannerChariot) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's rowid, so an object with id 0 gets back the key SQLite chose.
      long _result = __insertionAdapterOfScannerChariot.insertAndReturnId(scannerChariot);
      // Without this call endTransaction rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final ScannerChariot scannerChariot) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the rows removed: 0 when no row has that id, otherwise 1.
      _total += __deletionAdapterOfScannerChariot.handle(scannerChariot);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ScannerChariot scannerChariot) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts rows matched by id: 0 when the object's id is not in the table.
      _total += __updateAdapterOfScannerChariot.handle(scannerChariot);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final long scannerId) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction starts, and the finally block releases the statement
    // even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, scannerId);
    __db.beginTransaction();
    try {
      // Yields 0 for an id that is not stored.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ScannerChariot>> getAll() {
    final String _sql = "select * from ScannerChariot";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs when the LiveData is observed and again each time ScannerChariot is
    // invalidated, off the main thread since inTransaction is false.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ScannerChariot"}, false, new Callable<List<ScannerChariot>>() {
      @Override
      public List<ScannerChariot> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // The cursor's row count presizes the list.
          final List<ScannerChariot> _result = new ArrayList<ScannerChariot>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScannerChariot _item;
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            // Each object is built from its value, and the id is set afterwards through the
            // setter.
            _item = new ScannerChariot(_tmpValue);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is reused on every re-run, so it is released only when the callable
        // itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ScannerChariot> getOne(final long scannerId) {
    final String _sql = "select * from ScannerChariot where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so every re-run looks up the same row.
    _statement.bindLong(_argIndex, scannerId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ScannerChariot"}, false, new Callable<ScannerChariot>() {
      @Override
      public ScannerChariot call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final ScannerChariot _result;
          // Only the first row is read.
          if(_cursor.moveToFirst()) {
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            _result = new ScannerChariot(_tmpValue);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            // A missing row emits null to observers, for example after delete(scannerId) removes
            // the observed row.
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
    });
  }
}
