/*
 * Persists AdjustmentERP records and exposes them as Room LiveData. Each record ties a sale id to
 * a client, a vendor, an amount, a date, a sync flag and a payment mode. Inserts, deletes and
 * updates go through three statement adapters that the constructor builds once over the shared
 * RoomDatabase, and each call is wrapped in its own transaction. The three readers (by id, all
 * rows, by sale id) bind their arguments into a pooled query and register a Callable with the
 * invalidation tracker, so a write to the AdjustmentERP table re-runs the query and pushes freshly
 * built objects. Dates pass through DateConverter as nullable Long values in both directions.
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

import com.example.sale.ERP.models.AdjustmentERP;
import com.example.sale.helpers.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdjustmentErpDao_Impl implements AdjustmentErpDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdjustmentERP> __insertionAdapterOfAdjustmentERP;

  private final EntityDeletionOrUpdateAdapter<AdjustmentERP> __deletionAdapterOfAdjustmentERP;

  private final EntityDeletionOrUpdateAdapter<AdjustmentERP> __updateAdapterOfAdjustmentERP;

  public AdjustmentErpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdjustmentERP = new EntityInsertionAdapter<AdjustmentERP>(__db) {
      @Override
      public String createQuery() {
        // The id is bound exactly as given, with no nullif. An id of 0 is therefore stored as 0
        // rather than replaced by a new row id. OR ABORT makes a clash with an existing id, or any
        // other constraint failure, throw and cancel the statement.
        return "INSERT OR ABORT INTO `AdjustmentERP` (`id`,`clientId`,`vendorId`,`saleId`,`amount`,`date`,`isSynchronised`,`modePayment`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdjustmentERP value) {
        stmt.bindLong(1, value.getId());
        // clientId and vendorId are nullable strings. A null must go through bindNull, because
        // bindString does not accept null.
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getVendorId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVendorId());
        }
        stmt.bindLong(4, value.getSaleId());
        stmt.bindDouble(5, value.getAmount());
        final Long _tmp;
        // DateConverter.fromDate gives a nullable Long. When it is null the column is set to SQL
        // NULL; unboxing it into bindLong would throw instead.
        _tmp = DateConverter.fromDate(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final int _tmp_1;
        // Stored as 1 or 0; the readers below treat any non-zero value as true.
        _tmp_1 = value.isSynchronised() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // modePayment is bound as a plain integer with no null handling, so it is always written.
        stmt.bindLong(8, value.getModePayment());
      }
    };
    // Deletion needs only the id, and every other field of the passed object is ignored.
    this.__deletionAdapterOfAdjustmentERP = new EntityDeletionOrUpdateAdapter<AdjustmentERP>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AdjustmentERP` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdjustmentERP value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAdjustmentERP = new EntityDeletionOrUpdateAdapter<AdjustmentERP>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AdjustmentERP` SET `id` = ?,`clientId` = ?,`vendorId` = ?,`saleId` = ?,`amount` = ?,`date` = ?,`isSynchronised` = ?,`modePayment` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdjustmentERP value) {
        stmt.bindLong(1, value.getId());
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getVendorId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVendorId());
        }
        stmt.bindLong(4, value.getSaleId());
        stmt.bindDouble(5, value.getAmount());
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isSynchronised() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getModePayment());
        // The ninth parameter is the WHERE key and repeats getId(), so setting id to the same
        // value leaves the row's key unchanged. An object whose id is not in the table updates
        // nothing and raises no error.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public long add(AdjustmentERP adjustmentERP) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the new row. If the insert aborts, the exception
      // skips setTransactionSuccessful and endTransaction rolls the transaction back.
      long _result = __insertionAdapterOfAdjustmentERP.insertAndReturnId(adjustmentERP);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(AdjustmentERP adjustmentERP) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows were removed, but that count is discarded here. Deleting an
      // unknown id therefore completes silently.
      __deletionAdapterOfAdjustmentERP.handle(adjustmentERP);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(AdjustmentERP adjustmentERP) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped, so callers cannot tell whether any row
      // matched.
      __updateAdapterOfAdjustmentERP.handle(adjustmentERP);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<AdjustmentERP> getOne(long id) {
    final String _sql = "select * from AdjustmentERP where id=?";
    // The pooled statement has room for one argument. It is bound once and reused by every refresh
    // of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only writes to AdjustmentERP trigger a re-query, and false keeps that query outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AdjustmentERP"}, false, new Callable<AdjustmentERP>() {
      @Override
      public AdjustmentERP call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. A missing column throws rather
          // than letting a wrong field be read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIsSynchronised = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynchronised");
          final int _cursorIndexOfModePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "modePayment");
          final AdjustmentERP _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpClientId;
            // getString yields null for a NULL column, matching the nullable strings the insert
            // adapter writes.
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpVendorId;
            _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
            final long _tmpSaleId;
            _tmpSaleId = _cursor.getLong(_cursorIndexOfSaleId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final Date _tmpDate;
            final Long _tmp;
            // getLong cannot signal NULL, so the column is tested first and a missing date reaches
            // DateConverter.toDate as null.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.toDate(_tmp);
            final boolean _tmpIsSynchronised;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynchronised);
            _tmpIsSynchronised = _tmp_1 != 0;
            // The constructor covers seven fields. modePayment is not among them, so it is read
            // and set afterwards.
            _result = new AdjustmentERP(_tmpId,_tmpClientId,_tmpVendorId,_tmpSaleId,_tmpAmount,_tmpDate,_tmpIsSynchronised);
            final int _tmpModePayment;
            _tmpModePayment = _cursor.getInt(_cursorIndexOfModePayment);
            _result.setModePayment(_tmpModePayment);
          } else {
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

  @Override
  public LiveData<List<AdjustmentERP>> getAll() {
    final String _sql = "select * from AdjustmentERP";
    // The query has no WHERE clause, so the statement takes zero arguments; it is reused on every
    // refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"AdjustmentERP"}, false, new Callable<List<AdjustmentERP>>() {
      @Override
      public List<AdjustmentERP> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIsSynchronised = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynchronised");
          final int _cursorIndexOfModePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "modePayment");
          // The list is sized from getCount. With no rows the loop never runs and the LiveData
          // receives an empty list, not null.
          final List<AdjustmentERP> _result = new ArrayList<AdjustmentERP>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AdjustmentERP _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpVendorId;
            _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
            final long _tmpSaleId;
            _tmpSaleId = _cursor.getLong(_cursorIndexOfSaleId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.toDate(_tmp);
            final boolean _tmpIsSynchronised;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynchronised);
            _tmpIsSynchronised = _tmp_1 != 0;
            _item = new AdjustmentERP(_tmpId,_tmpClientId,_tmpVendorId,_tmpSaleId,_tmpAmount,_tmpDate,_tmpIsSynchronised);
            final int _tmpModePayment;
            _tmpModePayment = _cursor.getInt(_cursorIndexOfModePayment);
            _item.setModePayment(_tmpModePayment);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to the pool only when this Callable is finalized, since
        // every refresh still executes it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<AdjustmentERP> getAdjustmentOfBon(long saleId) {
    // Filters by saleId but keeps only the first matching row, and no match emits null. With
    // several matches, the order is left to SQLite because there is no ORDER BY.
    final String _sql = "select * from AdjustmentERP where saleId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, saleId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"AdjustmentERP"}, false, new Callable<AdjustmentERP>() {
      @Override
      public AdjustmentERP call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIsSynchronised = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynchronised");
          final int _cursorIndexOfModePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "modePayment");
          final AdjustmentERP _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpVendorId;
            _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
            final long _tmpSaleId;
            _tmpSaleId = _cursor.getLong(_cursorIndexOfSaleId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.toDate(_tmp);
            final boolean _tmpIsSynchronised;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynchronised);
            _tmpIsSynchronised = _tmp_1 != 0;
            _result = new AdjustmentERP(_tmpId,_tmpClientId,_tmpVendorId,_tmpSaleId,_tmpAmount,_tmpDate,_tmpIsSynchronised);
            final int _tmpModePayment;
            _tmpModePayment = _cursor.getInt(_cursorIndexOfModePayment);
            _result.setModePayment(_tmpModePayment);
          } else {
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
