/*
 * Stores, updates, deletes and reads ReturnVoucher rows in SQLite through Room. The constructor
 * prepares three statement adapters over the shared database handle. add, update and delete each
 * wrap one adapter call in a transaction that commits only if the call returns without throwing.
 * getOne reads a single row at once, while getAll returns LiveData that re-runs its query whenever
 * the returnvoucher table changes. Both read paths turn the nullable time column back into a Date
 * and set the id after building the object.
 */
package com.example.sale.DAO;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.sale.helpers.DateConverter;
import com.example.sale.models.ReturnVoucher;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReturnVoucherDao_Impl implements ReturnVoucherDao {
  // Database handle shared by every adapter and query in this class; all transactions begin and
  // end on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReturnVoucher> __insertionAdapterOfReturnVoucher;

  private final EntityDeletionOrUpdateAdapter<ReturnVoucher> __deletionAdapterOfReturnVoucher;

  private final EntityDeletionOrUpdateAdapter<ReturnVoucher> __updateAdapterOfReturnVoucher;

  public ReturnVoucherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReturnVoucher = new EntityInsertionAdapter<ReturnVoucher>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a voucher whose id is still 0 leaves the key
        // to SQLite when id is an integer primary key; any other id is inserted as given, and OR
        // ABORT makes a key clash throw.
        return "INSERT OR ABORT INTO `ReturnVoucher` (`id`,`vendorId`,`clientId`,`sum`,`payed`,`time`,`description`,`clientName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnVoucher value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVendorId());
        stmt.bindLong(3, value.getClientId());
        stmt.bindDouble(4, value.getSum());
        stmt.bindDouble(5, value.getPayed());
        // bindLong takes a primitive, so a null from the converter must go through bindNull;
        // unboxing it would throw.
        final Long _tmp = DateConverter.fromDate(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // Null text fields are bound explicitly as SQL NULL.
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getClientName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClientName());
        }
      }
    };
    this.__deletionAdapterOfReturnVoucher = new EntityDeletionOrUpdateAdapter<ReturnVoucher>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone; the other fields of the passed voucher play no part.
        return "DELETE FROM `ReturnVoucher` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnVoucher value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfReturnVoucher = new EntityDeletionOrUpdateAdapter<ReturnVoucher>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 writes the id back and placeholder 9 selects the row, both from the same
        // getId, so the key never changes here; if no row has that id, nothing is written and no
        // error is raised.
        return "UPDATE OR ABORT `ReturnVoucher` SET `id` = ?,`vendorId` = ?,`clientId` = ?,`sum` = ?,`payed` = ?,`time` = ?,`description` = ?,`clientName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnVoucher value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVendorId());
        stmt.bindLong(3, value.getClientId());
        stmt.bindDouble(4, value.getSum());
        stmt.bindDouble(5, value.getPayed());
        final Long _tmp = DateConverter.fromDate(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getClientName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClientName());
        }
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public long add(final ReturnVoucher returnVoucher) {
    // The order begin, mark successful, end matters: if the insert throws, the success mark is
    // skipped and endTransaction in finally rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, which is the key SQLite chose when the voucher's id was 0.
      final long _result = __insertionAdapterOfReturnVoucher.insertAndReturnId(returnVoucher);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReturnVoucher returnVoucher) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the id is bound, so a voucher not in the table deletes nothing.
      __deletionAdapterOfReturnVoucher.handle(returnVoucher);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReturnVoucher returnVoucher) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows from handle is dropped, so callers cannot tell whether any row
      // matched.
      __updateAdapterOfReturnVoucher.handle(returnVoucher);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ReturnVoucher getOne(final long id) {
    // Lower-case table name while the adapters use ReturnVoucher; SQLite table names ignore case,
    // so both reach the same table.
    final String _sql = "select * from returnvoucher where id=?";
    // Pooled query with one argument slot, bound to id below and released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once; a missing column throws before any value is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      final int _cursorIndexOfPayed = CursorUtil.getColumnIndexOrThrow(_cursor, "payed");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final ReturnVoucher _result;
      // Only the first row is read; with no match the result is null, so callers must handle a
      // missing voucher.
      if(_cursor.moveToFirst()) {
        final long _tmpVendorId;
        _tmpVendorId = _cursor.getLong(_cursorIndexOfVendorId);
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        final double _tmpSum;
        _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
        final double _tmpPayed;
        _tmpPayed = _cursor.getDouble(_cursorIndexOfPayed);
        final Date _tmpTime;
        final Long _tmp;
        // Read as a boxed Long so a NULL time reaches DateConverter as null instead of the 0 that
        // getLong would return.
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTime);
        }
        _tmpTime = DateConverter.toDate(_tmp);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpClientName;
        _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
        // The constructor takes vendorId, clientId, clientName, sum, payed, time, description in
        // its own order and no id, which is set just after.
        _result = new ReturnVoucher(_tmpVendorId,_tmpClientId,_tmpClientName,_tmpSum,_tmpPayed,_tmpTime,_tmpDescription);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor is closed and the pooled statement returned even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ReturnVoucher>> getAll() {
    final String _sql = "select * from returnvoucher";
    // Acquired once and shared by every run of the callable below, so it is released only in
    // finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches table returnvoucher: each change re-runs call() and publishes a fresh list; false
    // means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"returnvoucher"}, false, new Callable<List<ReturnVoucher>>() {
      @Override
      public List<ReturnVoucher> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfPayed = CursorUtil.getColumnIndexOrThrow(_cursor, "payed");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<ReturnVoucher> _result = new ArrayList<ReturnVoucher>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReturnVoucher _item;
            final long _tmpVendorId;
            _tmpVendorId = _cursor.getLong(_cursorIndexOfVendorId);
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final double _tmpPayed;
            _tmpPayed = _cursor.getDouble(_cursorIndexOfPayed);
            final Date _tmpTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = DateConverter.toDate(_tmp);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpClientName;
            _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            _item = new ReturnVoucher(_tmpVendorId,_tmpClientId,_tmpClientName,_tmpSum,_tmpPayed,_tmpTime,_tmpDescription);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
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
