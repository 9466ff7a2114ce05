/*
 * Carries out the return voucher line operations against Room's database handle. Insert, update
 * and delete each run one prepared adapter inside a transaction that commits only when the call
 * returns normally. updateQuantity instead reuses a shared statement to add an amount to a Product
 * row's quantity. getOne reads one row at once, while both getAll variants return LiveData that
 * re-runs its query whenever the returnvoucherline table changes, rebuilding each line and then
 * setting its id.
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

import com.example.sale.models.ReturnVoucherLine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReturnVoucherLineDao_Impl implements ReturnVoucherLineDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReturnVoucherLine> __insertionAdapterOfReturnVoucherLine;

  private final EntityDeletionOrUpdateAdapter<ReturnVoucherLine> __deletionAdapterOfReturnVoucherLine;

  private final EntityDeletionOrUpdateAdapter<ReturnVoucherLine> __updateAdapterOfReturnVoucherLine;

  // Statement reused across updateQuantity calls; each acquire must be paired with a release so it
  // can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQuantity;

  public ReturnVoucherLineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReturnVoucherLine = new EntityInsertionAdapter<ReturnVoucherLine>(__db) {
      @Override
      public String createQuery() {
        // A line with id 0 is inserted with a NULL id, leaving the key to SQLite when id is an
        // integer primary key; a nonzero id is kept, and a clash aborts the insert with an
        // exception.
        return "INSERT OR ABORT INTO `ReturnVoucherLine` (`id`,`returnVoucherId`,`productId`,`price`,`quantity`,`description`,`productName`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnVoucherLine value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getReturnVoucherId());
        stmt.bindLong(3, value.getProductId());
        stmt.bindDouble(4, value.getPrice());
        stmt.bindDouble(5, value.getQuantity());
        // Null description or product name is bound explicitly as SQL NULL.
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductName());
        }
      }
    };
    this.__deletionAdapterOfReturnVoucherLine = new EntityDeletionOrUpdateAdapter<ReturnVoucherLine>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed line is matched.
        return "DELETE FROM `ReturnVoucherLine` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnVoucherLine value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfReturnVoucherLine = new EntityDeletionOrUpdateAdapter<ReturnVoucherLine>(__db) {
      @Override
      public String createQuery() {
        // Slot 8 repeats the id in the WHERE clause, so every column of the row with that id is
        // overwritten while the id stays the same; with no matching row nothing changes.
        return "UPDATE OR ABORT `ReturnVoucherLine` SET `id` = ?,`returnVoucherId` = ?,`productId` = ?,`price` = ?,`quantity` = ?,`description` = ?,`productName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnVoucherLine value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getReturnVoucherId());
        stmt.bindLong(3, value.getProductId());
        stmt.bindDouble(4, value.getPrice());
        stmt.bindDouble(5, value.getQuantity());
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductName());
        }
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfUpdateQuantity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Relative update on Product, not on returnvoucherline: with product 4 holding 10 and an
        // amount of -3, the row ends at 7; an unknown id changes no row.
        final String _query = "update Product set quantity = quantity + ? where id=?";
        return _query;
      }
    };
  }

  @Override
  public long add(final ReturnVoucherLine returnVoucherLine) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted line, which is the key SQLite picked when the line's id
      // was 0.
      final long _result = __insertionAdapterOfReturnVoucherLine.insertAndReturnId(returnVoucherLine);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReturnVoucherLine returnVoucherLine) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a line writes nothing to Product; any stock change needs its own updateQuantity
      // call.
      __deletionAdapterOfReturnVoucherLine.handle(returnVoucherLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReturnVoucherLine returnVoucherLine) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows from handle is discarded.
      __updateAdapterOfReturnVoucherLine.handle(returnVoucherLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateQuantity(final long id, final double quantity) {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and given back in finally after it ends, so the shared
    // statement is returned even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuantity.acquire();
    int _argIndex = 1;
    // Placeholders follow the SQL text: amount first, then product id, the reverse of the method's
    // parameter order.
    _stmt.bindDouble(_argIndex, quantity);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Only Product is written, so the LiveData queries here, which watch returnvoucherline, are
      // not re-run by this call.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQuantity.release(_stmt);
    }
  }

  @Override
  public ReturnVoucherLine getOne(final long id) {
    final String _sql = "select * from returnvoucherline where id=?";
    // One bound slot for id; the pooled query is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReturnVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "returnVoucherId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final ReturnVoucherLine _result;
      // Only the first match is used; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpReturnVoucherId;
        _tmpReturnVoucherId = _cursor.getLong(_cursorIndexOfReturnVoucherId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        // Constructor order is returnVoucherId, productId, productName, price, quantity,
        // description; id is not a parameter and is set next.
        _result = new ReturnVoucherLine(_tmpReturnVoucherId,_tmpProductId,_tmpProductName,_tmpPrice,_tmpQuantity,_tmpDescription);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing run even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ReturnVoucherLine>> getAll() {
    final String _sql = "select * from returnvoucherline";
    // Serves every re-run of the callable, so it is released only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs call() after each change to returnvoucherline and posts the new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"returnvoucherline"}, false, new Callable<List<ReturnVoucherLine>>() {
      @Override
      public List<ReturnVoucherLine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReturnVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "returnVoucherId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          // An empty table yields an empty list rather than null.
          final List<ReturnVoucherLine> _result = new ArrayList<ReturnVoucherLine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReturnVoucherLine _item;
            final long _tmpReturnVoucherId;
            _tmpReturnVoucherId = _cursor.getLong(_cursorIndexOfReturnVoucherId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            _item = new ReturnVoucherLine(_tmpReturnVoucherId,_tmpProductId,_tmpProductName,_tmpPrice,_tmpQuantity,_tmpDescription);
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
  public LiveData<List<ReturnVoucherLine>> getAll(final long returnVoucherId) {
    final String _sql = "select * from returnvoucherline where returnVoucherId=?";
    // The voucher id is bound once here and every re-run reuses this bound statement, so the
    // filter cannot change for this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, returnVoucherId);
    // Watches the whole returnvoucherline table, so a change to the lines of any voucher also
    // re-runs this filtered query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"returnvoucherline"}, false, new Callable<List<ReturnVoucherLine>>() {
      @Override
      public List<ReturnVoucherLine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReturnVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "returnVoucherId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final List<ReturnVoucherLine> _result = new ArrayList<ReturnVoucherLine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReturnVoucherLine _item;
            final long _tmpReturnVoucherId;
            _tmpReturnVoucherId = _cursor.getLong(_cursorIndexOfReturnVoucherId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            _item = new ReturnVoucherLine(_tmpReturnVoucherId,_tmpProductId,_tmpProductName,_tmpPrice,_tmpQuantity,_tmpDescription);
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
