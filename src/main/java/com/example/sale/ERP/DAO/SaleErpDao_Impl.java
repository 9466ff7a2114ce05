/*
 * Persists SaleErp rows in an SQLite table through Room and reads them back as LiveData. The
 * constructor builds three statement adapters that copy an entity's fields into positional SQL
 * parameters, and add, delete and update each run one of them inside their own transaction. The
 * three read methods share one pattern: a pooled query bound once, wrapped in a Callable that the
 * invalidation tracker reruns while the LiveData is observed and the SaleErp table changes. Each
 * result row is turned back into a SaleErp with the same column mapping the adapters write, so
 * dates pass through DateConverter in both directions and the sync flag is stored as 0 or 1.
 */
package com.example.sale.ERP.DAO;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.sale.ERP.models.SaleErp;
import com.example.sale.helpers.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class SaleErpDao_Impl implements SaleErpDao {
  /**
   * Database shared by every adapter and query here; it supplies the transactions and the
   * invalidation tracker that drives the LiveData results.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter; its statement is compiled once and reused for every add call.
   */
  private final EntityInsertionAdapter<SaleErp> __insertionAdapterOfSaleErp;

  /**
   * Delete adapter; its statement matches rows by id alone.
   */
  private final EntityDeletionOrUpdateAdapter<SaleErp> __deletionAdapterOfSaleErp;

  /**
   * Update adapter; it rewrites all eight columns of the row whose id matches.
   */
  private final EntityDeletionOrUpdateAdapter<SaleErp> __updateAdapterOfSaleErp;

  /**
   * All three adapters are built here, so the column order in each SQL string must stay in step
   * with the bind indexes in its bind method.
   */
  public SaleErpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaleErp = new EntityInsertionAdapter<SaleErp>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as an id that already exists, fail the
        // statement with an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `SaleErp` (`id`,`vendorId`,`clientId`,`sum`,`payed`,`time`,`nameClient`,`isSynchronised`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleErp value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings must go through bindNull, because SQL NULL is a separate bind call
        // rather than a string value.
        if (value.getVendorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVendorId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClientId());
        }
        stmt.bindDouble(4, value.getSum());
        stmt.bindDouble(5, value.getPayed());
        // The Date is stored as a Long from DateConverter, and a null result is written as SQL
        // NULL in column 6.
        final Long _tmp = DateConverter.fromDate(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getNameClient() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNameClient());
        }
        // SQLite has no boolean type, so true is written as 1 and false as 0;
        // getBonsNotSynchronised relies on this when it filters for 0.
        final int _tmp_1 = value.isSynchronised() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__deletionAdapterOfSaleErp = new EntityDeletionOrUpdateAdapter<SaleErp>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SaleErp` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleErp value) {
        // Only the id is bound, so the other fields of the passed entity have no effect on which
        // row is deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSaleErp = new EntityDeletionOrUpdateAdapter<SaleErp>(__db) {
      @Override
      public String createQuery() {
        // The final placeholder is the WHERE id; if no row has that id, nothing changes and no
        // error is raised.
        return "UPDATE OR ABORT `SaleErp` SET `id` = ?,`vendorId` = ?,`clientId` = ?,`sum` = ?,`payed` = ?,`time` = ?,`nameClient` = ?,`isSynchronised` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleErp value) {
        // Parameters 1 to 8 repeat the insert mapping, so a change to a column must be made in
        // both bind methods.
        stmt.bindLong(1, value.getId());
        if (value.getVendorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVendorId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClientId());
        }
        stmt.bindDouble(4, value.getSum());
        stmt.bindDouble(5, value.getPayed());
        final Long _tmp = DateConverter.fromDate(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getNameClient() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNameClient());
        }
        final int _tmp_1 = value.isSynchronised() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // The same id is bound again as parameter 9 for the WHERE clause, so a row is updated in
        // place and its key is kept.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public long add(final SaleErp sale) {
    // Fails fast if called from inside a suspending transaction, where this blocking transaction
    // could not be used.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row; if the insert throws, setTransactionSuccessful
      // is skipped and the finally block rolls back.
      long _result = __insertionAdapterOfSaleErp.insertAndReturnId(sale);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached; otherwise it rolls
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SaleErp sale) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; a sale with no matching row deletes nothing.
      __deletionAdapterOfSaleErp.handle(sale);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SaleErp sale) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE inside the same commit-or-rollback pattern as add and delete.
      __updateAdapterOfSaleErp.handle(sale);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<SaleErp> getOne(final long saleid) {
    final String _sql = "select * from SaleErp where id=?";
    // The statement is taken from Room's pool and bound once here, so every rerun of the Callable
    // queries the same saleid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, saleid);
    // Naming the SaleErp table makes the tracker rerun call after any write to that table, not
    // only writes to this id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleErp"}, false, new Callable<SaleErp>() {
      @Override
      public SaleErp call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name because select * does not fix the column order; a
          // missing column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfPayed = CursorUtil.getColumnIndexOrThrow(_cursor, "payed");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfNameClient = CursorUtil.getColumnIndexOrThrow(_cursor, "nameClient");
          final int _cursorIndexOfIsSynchronised = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynchronised");
          final SaleErp _result;
          // Only the first row is read, since id matches at most one row; no row yields a null
          // value in the LiveData.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVendorId;
            _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final double _tmpPayed;
            _tmpPayed = _cursor.getDouble(_cursorIndexOfPayed);
            final Date _tmpTime;
            final Long _tmp;
            // A NULL time is passed to DateConverter as null, because getLong would read NULL as
            // 0.
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = DateConverter.toDate(_tmp);
            final String _tmpNameClient;
            _tmpNameClient = _cursor.getString(_cursorIndexOfNameClient);
            final boolean _tmpIsSynchronised;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynchronised);
            // Any nonzero value counts as synchronised, not just 1.
            _tmpIsSynchronised = _tmp_1 != 0;
            // The constructor takes nameClient fourth, before sum and payed, unlike the column
            // order in the table.
            _result = new SaleErp(_tmpId,_tmpVendorId,_tmpClientId,_tmpNameClient,_tmpSum,_tmpPayed,_tmpTime,_tmpIsSynchronised);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws, so a failed run does not leak it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the Callable is no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SaleErp>> getAll() {
    final String _sql = "select * from SaleErp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleErp"}, false, new Callable<List<SaleErp>>() {
      @Override
      public List<SaleErp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfPayed = CursorUtil.getColumnIndexOrThrow(_cursor, "payed");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfNameClient = CursorUtil.getColumnIndexOrThrow(_cursor, "nameClient");
          final int _cursorIndexOfIsSynchronised = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynchronised");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<SaleErp> _result = new ArrayList<SaleErp>(_cursor.getCount());
          // moveToNext starts before the first row, so the first call moves to row 0 and the loop
          // ends after the last row.
          while(_cursor.moveToNext()) {
            final SaleErp _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVendorId;
            _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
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
            final String _tmpNameClient;
            _tmpNameClient = _cursor.getString(_cursorIndexOfNameClient);
            final boolean _tmpIsSynchronised;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynchronised);
            _tmpIsSynchronised = _tmp_1 != 0;
            _item = new SaleErp(_tmpId,_tmpVendorId,_tmpClientId,_tmpNameClient,_tmpSum,_tmpPayed,_tmpTime,_tmpIsSynchronised);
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

  @Override
  public LiveData<List<SaleErp>> getBonsNotSynchronised() {
    // Matches only rows stored with the flag at 0, the value the adapters write for false.
    final String _sql = "select * from SaleErp where isSynchronised=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleErp"}, false, new Callable<List<SaleErp>>() {
      @Override
      public List<SaleErp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfPayed = CursorUtil.getColumnIndexOrThrow(_cursor, "payed");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfNameClient = CursorUtil.getColumnIndexOrThrow(_cursor, "nameClient");
          final int _cursorIndexOfIsSynchronised = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynchronised");
          // Rows are mapped the same way as in getAll, so a schema change must be made in all
          // three readers.
          final List<SaleErp> _result = new ArrayList<SaleErp>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SaleErp _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpVendorId;
            _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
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
            final String _tmpNameClient;
            _tmpNameClient = _cursor.getString(_cursorIndexOfNameClient);
            final boolean _tmpIsSynchronised;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynchronised);
            _tmpIsSynchronised = _tmp_1 != 0;
            _item = new SaleErp(_tmpId,_tmpVendorId,_tmpClientId,_tmpNameClient,_tmpSum,_tmpPayed,_tmpTime,_tmpIsSynchronised);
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
