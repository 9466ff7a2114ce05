/*
 * Stores and loads Purchase records in the Purchase table. The time field is converted between
 * Date and a nullable long through DateConverter, and null strings and times are stored as SQL
 * NULL. Writes go through three adapters built once in the constructor, and add, delete and update
 * each run one of them inside its own transaction. getOne and getAll walk a cursor and rebuild
 * each Purchase with its seven-argument constructor before setting id. getAll returns LiveData
 * tied to the Purchase table, so its list is recomputed after any reported write to that table.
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
import com.example.sale.models.Purchase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PurchaseDao_Impl implements PurchaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Purchase> __insertionAdapterOfPurchase;

  private final EntityDeletionOrUpdateAdapter<Purchase> __deletionAdapterOfPurchase;

  private final EntityDeletionOrUpdateAdapter<Purchase> __updateAdapterOfPurchase;

  public PurchaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchase = new EntityInsertionAdapter<Purchase>(__db) {
      @Override
      public String createQuery() {
        // There are eight placeholders in column order. nullif maps id 0 to NULL so a fresh
        // Purchase gets a key from the database, and add returns that new key.
        return "INSERT OR ABORT INTO `Purchase` (`id`,`vendorId`,`providerId`,`sum`,`payed`,`time`,`description`,`providerName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Purchase value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVendorId());
        stmt.bindLong(3, value.getProviderId());
        stmt.bindDouble(4, value.getSum());
        stmt.bindDouble(5, value.getPayed());
        final Long _tmp;
        // time becomes a nullable Long through DateConverter. A null result is bound as SQL NULL,
        // because passing it to bindLong would unbox null and throw a NullPointerException.
        _tmp = DateConverter.fromDate(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // Null strings need bindNull because bindString does not accept null.
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getProviderName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProviderName());
        }
      }
    };
    this.__deletionAdapterOfPurchase = new EntityDeletionOrUpdateAdapter<Purchase>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Purchase` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Purchase value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPurchase = new EntityDeletionOrUpdateAdapter<Purchase>(__db) {
      @Override
      public String createQuery() {
        // Every column including id is rewritten from the object. The ninth parameter repeats the
        // id as the WHERE key, so the row with the object's current id is the one replaced.
        return "UPDATE OR ABORT `Purchase` SET `id` = ?,`vendorId` = ?,`providerId` = ?,`sum` = ?,`payed` = ?,`time` = ?,`description` = ?,`providerName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Purchase value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVendorId());
        stmt.bindLong(3, value.getProviderId());
        stmt.bindDouble(4, value.getSum());
        stmt.bindDouble(5, value.getPayed());
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.getTime());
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
        if (value.getProviderName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProviderName());
        }
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public long add(final Purchase model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPurchase.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Purchase model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is ignored here, so deleting a Purchase
      // that is not stored does nothing and reports no error.
      __deletionAdapterOfPurchase.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Purchase model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern as add and delete: endTransaction in finally commits only if
      // setTransactionSuccessful was reached.
      __updateAdapterOfPurchase.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Purchase getOne(final long id) {
    final String _sql = "select * from Purchase where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false, so the cursor is read directly, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by column name, so the select * column order does not matter. A
      // renamed or missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
      final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      final int _cursorIndexOfPayed = CursorUtil.getColumnIndexOrThrow(_cursor, "payed");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
      final Purchase _result;
      if(_cursor.moveToFirst()) {
        final long _tmpVendorId;
        _tmpVendorId = _cursor.getLong(_cursorIndexOfVendorId);
        final long _tmpProviderId;
        _tmpProviderId = _cursor.getLong(_cursorIndexOfProviderId);
        final double _tmpSum;
        _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
        final double _tmpPayed;
        _tmpPayed = _cursor.getDouble(_cursorIndexOfPayed);
        final Date _tmpTime;
        final Long _tmp;
        // The NULL check comes first because getLong on a NULL column reads 0, which would hand
        // DateConverter 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTime);
        }
        _tmpTime = DateConverter.toDate(_tmp);
        final String _tmpDescription;
        // getString yields null for a NULL description or providerName, matching how the binders
        // store null strings.
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpProviderName;
        _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
        // Argument order differs from column order: providerName goes third, before sum, payed,
        // time and description.
        _result = new Purchase(_tmpVendorId,_tmpProviderId,_tmpProviderName,_tmpSum,_tmpPayed,_tmpTime,_tmpDescription);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // The constructor takes no id, so the stored key is applied afterwards.
        _result.setId(_tmpId);
      } else {
        // No row with that id gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the statement to Room's pool, so it must not be used after this method
      // returns.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Purchase>> getAll() {
    final String _sql = "select * from Purchase";
    // Zero bind arguments; this one statement is kept for the whole life of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // inTransaction is false, so each recompute runs the query without opening a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Purchase"}, false, new Callable<List<Purchase>>() {
      @Override
      public List<Purchase> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfPayed = CursorUtil.getColumnIndexOrThrow(_cursor, "payed");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final List<Purchase> _result = new ArrayList<Purchase>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Purchase _item;
            final long _tmpVendorId;
            _tmpVendorId = _cursor.getLong(_cursorIndexOfVendorId);
            final long _tmpProviderId;
            _tmpProviderId = _cursor.getLong(_cursorIndexOfProviderId);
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
            final String _tmpProviderName;
            _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            // Same constructor order as in getOne, with id set separately afterwards.
            _item = new Purchase(_tmpVendorId,_tmpProviderId,_tmpProviderName,_tmpSum,_tmpPayed,_tmpTime,_tmpDescription);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays open for later recomputes
          // until finalize.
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
