/*
 * Implements SaleLineDao on one RoomDatabase, with three entity adapters and one shared UPDATE
 * statement built once in the constructor and reused by every call. add, delete, update and
 * updateQuantity each open a transaction, run one statement, mark it successful and end it in
 * finally, so an exception rolls the change back. getOne reads synchronously and returns null when
 * nothing matches. Both getAll overloads return LiveData whose callable rebuilds the whole list
 * each time the saleline table changes. Every read maps columns by name into the SaleLine
 * constructor, then sets id separately.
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

import com.example.sale.models.SaleLine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SaleLineDao_Impl implements SaleLineDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SaleLine> __insertionAdapterOfSaleLine;

  private final EntityDeletionOrUpdateAdapter<SaleLine> __deletionAdapterOfSaleLine;

  private final EntityDeletionOrUpdateAdapter<SaleLine> __updateAdapterOfSaleLine;

  // A shared statement handed out by acquire and given back by release, so each acquire in
  // updateQuantity must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQuantity;

  public SaleLineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaleLine = new EntityInsertionAdapter<SaleLine>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL for an unsaved line's id of 0, letting SQLite assign the key
        // when id is the integer primary key. OR ABORT makes a conflicting row throw.
        return "INSERT OR ABORT INTO `SaleLine` (`id`,`saleId`,`productId`,`price`,`quantity`,`description`,`discountValue`,`discountType`,`productName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleLine value) {
        // Placeholders bind in the INSERT's column order: id, saleId, productId, price, quantity,
        // description, discountValue, discountType, productName.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSaleId());
        stmt.bindLong(3, value.getProductId());
        stmt.bindDouble(4, value.getPrice());
        stmt.bindDouble(5, value.getQuantity());
        // Each String field is checked and sent through bindNull when null, so bindString is never
        // given null.
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindDouble(7, value.getDiscountValue());
        if (value.getDiscountType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDiscountType());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProductName());
        }
      }
    };
    this.__deletionAdapterOfSaleLine = new EntityDeletionOrUpdateAdapter<SaleLine>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SaleLine` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleLine value) {
        // Only the id is bound, so the passed line's other fields play no part in choosing the
        // row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSaleLine = new EntityDeletionOrUpdateAdapter<SaleLine>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SaleLine` SET `id` = ?,`saleId` = ?,`productId` = ?,`price` = ?,`quantity` = ?,`description` = ?,`discountValue` = ?,`discountType` = ?,`productName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleLine value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSaleId());
        stmt.bindLong(3, value.getProductId());
        stmt.bindDouble(4, value.getPrice());
        stmt.bindDouble(5, value.getQuantity());
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindDouble(7, value.getDiscountValue());
        if (value.getDiscountType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDiscountType());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProductName());
        }
        // Index 10 binds id again for the WHERE clause. The row is found by the line's current id,
        // and all nine columns are overwritten with its fields.
        stmt.bindLong(10, value.getId());
      }
    };
    // Compiled once and reused. Its two placeholders are the subtracted quantity and then the
    // product id, in SQL order.
    this.__preparedStmtOfUpdateQuantity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update Product set quantity = quantity - ? where id=?";
        return _query;
      }
    };
  }

  @Override
  public long add(final SaleLine saleLine) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSaleLine.insertAndReturnId(saleLine);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SaleLine saleLine) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSaleLine.handle(saleLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SaleLine saleLine) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSaleLine.handle(saleLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateQuantity(final long productId, final double quantity) {
    // Binding happens before the transaction opens. The statement goes back to the shared holder
    // in finally even if the update throws, so later calls can acquire it again.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuantity.acquire();
    int _argIndex = 1;
    // Index 1 is the amount subtracted and index 2 the product id. For example, quantity 2.5 on a
    // product with stock 10 leaves 7.5, and an id with no Product row changes nothing.
    _stmt.bindDouble(_argIndex, quantity);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, productId);
    __db.beginTransaction();
    try {
      // The affected-row count from this call is not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQuantity.release(_stmt);
    }
  }

  @Override
  public SaleLine getOne(final long id) {
    final String _sql = "select * from saleline where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread and blocks until the read finishes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name, so the column order of select * does not matter, and
      // a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final SaleLine _result;
      // Only the first matching row is used, and with no match the result is null.
      if(_cursor.moveToFirst()) {
        final long _tmpSaleId;
        _tmpSaleId = _cursor.getLong(_cursorIndexOfSaleId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final double _tmpDiscountValue;
        _tmpDiscountValue = _cursor.getDouble(_cursorIndexOfDiscountValue);
        final String _tmpDiscountType;
        _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        // The constructor's argument order differs from the table's: productName comes third and
        // description last. Several arguments share a type, so reordering them would swap values
        // without any error.
        _result = new SaleLine(_tmpSaleId,_tmpProductId,_tmpProductName,_tmpPrice,_tmpQuantity,_tmpDiscountValue,_tmpDiscountType,_tmpDescription);
        // id is not a constructor argument and is applied afterwards from the cursor.
        _result.setId(_cursor.getLong(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SaleLine>> getAll() {
    final String _sql = "select * from saleline";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching saleline means any insert, update or delete of a line reruns call() and posts a new
    // list to active observers. The false flag reads outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"saleline"}, false, new Callable<List<SaleLine>>() {
      @Override
      public List<SaleLine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          // An empty table yields an empty list, not null.
          final List<SaleLine> _result = new ArrayList<SaleLine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SaleLine _item;
            final long _tmpSaleId;
            _tmpSaleId = _cursor.getLong(_cursorIndexOfSaleId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final double _tmpDiscountValue;
            _tmpDiscountValue = _cursor.getDouble(_cursorIndexOfDiscountValue);
            final String _tmpDiscountType;
            _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            _item = new SaleLine(_tmpSaleId,_tmpProductId,_tmpProductName,_tmpPrice,_tmpQuantity,_tmpDiscountValue,_tmpDiscountType,_tmpDescription);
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

  @Override
  public LiveData<List<SaleLine>> getAll(final long saleId) {
    final String _sql = "select * from saleline where saleId=?";
    // saleId is bound once here, so the returned LiveData always filters on this value, and
    // another sale needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, saleId);
    // A change to a line of any sale reruns this query, because the tracker watches the whole
    // table rather than the filtered rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"saleline"}, false, new Callable<List<SaleLine>>() {
      @Override
      public List<SaleLine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final List<SaleLine> _result = new ArrayList<SaleLine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SaleLine _item;
            final long _tmpSaleId;
            _tmpSaleId = _cursor.getLong(_cursorIndexOfSaleId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final double _tmpDiscountValue;
            _tmpDiscountValue = _cursor.getDouble(_cursorIndexOfDiscountValue);
            final String _tmpDiscountType;
            _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            _item = new SaleLine(_tmpSaleId,_tmpProductId,_tmpProductName,_tmpPrice,_tmpQuantity,_tmpDiscountValue,_tmpDiscountType,_tmpDescription);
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
