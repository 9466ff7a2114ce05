/*
 * Writes OrderLine rows through three Room statement adapters and reads them back into OrderLine
 * objects. add, delete and update each run in their own transaction on the shared RoomDatabase.
 * getOne queries once on the caller's thread, while the two getAll methods return LiveData that
 * queries again when the OrderLine table is invalidated. Each reader rebuilds a row with a
 * six-argument constructor, then sets id, discountValue and discountType through setters, so a new
 * column must be read in all three readers.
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

import com.example.sale.models.OrderLine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderLineDao_Impl implements OrderLineDao {
  private final RoomDatabase __db;

  // Insert adapter for OrderLine; its nine placeholders follow the column list in createQuery.
  private final EntityInsertionAdapter<OrderLine> __insertionAdapterOfOrderLine;

  private final EntityDeletionOrUpdateAdapter<OrderLine> __deletionAdapterOfOrderLine;

  private final EntityDeletionOrUpdateAdapter<OrderLine> __updateAdapterOfOrderLine;

  public OrderLineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderLine = new EntityInsertionAdapter<OrderLine>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the key. For example, binding 0
        // stores NULL and add returns the key SQLite assigned. Binding 7 stores 7, and OR ABORT
        // stops the insert if that row conflicts with an existing key.
        return "INSERT OR ABORT INTO `OrderLine` (`id`,`orderId`,`productId`,`price`,`quantity`,`description`,`discountValue`,`discountType`,`productName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderLine value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOrderId());
        stmt.bindLong(3, value.getProductId());
        // price, quantity and discountValue are primitives bound with bindDouble, so they are
        // never sent as NULL. Only description, discountType and productName can be NULL.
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
      }
    };
    this.__deletionAdapterOfOrderLine = new EntityDeletionOrUpdateAdapter<OrderLine>(__db) {
      @Override
      public String createQuery() {
        // The delete matches on id alone; every other field of the passed OrderLine is ignored.
        return "DELETE FROM `OrderLine` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderLine value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOrderLine = new EntityDeletionOrUpdateAdapter<OrderLine>(__db) {
      @Override
      public String createQuery() {
        // The statement takes ten parameters: the nine columns in insert order, then the id again
        // for WHERE. If no row has that id, nothing is written and no error is raised.
        return "UPDATE OR ABORT `OrderLine` SET `id` = ?,`orderId` = ?,`productId` = ?,`price` = ?,`quantity` = ?,`description` = ?,`discountValue` = ?,`discountType` = ?,`productName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderLine value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOrderId());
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
        // Parameters 1 and 10 both come from getId(), so an update never changes a line's id.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public long add(final OrderLine orderLine) {
    // The same transaction pattern as delete and update: the insert commits only after
    // insertAndReturnId returns, and an exception rolls it back in the finally block.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // After an insert with id 0, this returned rowid is the only way the caller learns which key
      // SQLite assigned.
      long _result = __insertionAdapterOfOrderLine.insertAndReturnId(orderLine);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OrderLine orderLine) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds getId() and runs the DELETE; the count of deleted rows is not passed on.
      __deletionAdapterOfOrderLine.handle(orderLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OrderLine orderLine) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An OR ABORT conflict throws out of handle, and the transaction then ends unmarked and
      // rolls back.
      __updateAdapterOfOrderLine.handle(orderLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public OrderLine getOne(long id) {
    final String _sql = "select * from OrderLine where id=?";
    // This statement is used only once, unlike those in the LiveData readers, so it is released in
    // the finally block right after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query runs on the calling thread and blocks until the row is read, and the call must not
    // be made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final OrderLine _result;
      // Only the first match is used. When no row has this id, null is returned.
      if(_cursor.moveToFirst()) {
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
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
        // The constructor fills orderId, productId, productName, price, quantity and description,
        // in that order, with productName third. id and the two discount fields are not
        // constructor arguments and are set just after.
        _result = new OrderLine(_tmpOrderId,_tmpProductId,_tmpProductName,_tmpPrice,_tmpQuantity,_tmpDescription);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setDiscountValue(_cursor.getDouble(_cursorIndexOfDiscountValue));
        // discountType is read with getString and may come back null.
        _result.setDiscountType(_cursor.getString(_cursorIndexOfDiscountType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<OrderLine>> getAll() {
    final String _sql = "select * from OrderLine";
    // The statement is acquired once and reused on every recomputation, then released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any insert, update or delete on OrderLine makes Room run call() again and post a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"OrderLine"}, false, new Callable<List<OrderLine>>() {
      @Override
      public List<OrderLine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          // The list is presized to the row count. An empty table yields an empty list, not null.
          final List<OrderLine> _result = new ArrayList<OrderLine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderLine _item;
            final long _tmpOrderId;
            _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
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
            _item = new OrderLine(_tmpOrderId,_tmpProductId,_tmpProductName,_tmpPrice,_tmpQuantity,_tmpDescription);
            // The id is set after construction, just as in getOne, so every OrderLine built here
            // carries its stored key.
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setDiscountValue(_cursor.getDouble(_cursorIndexOfDiscountValue));
            _item.setDiscountType(_cursor.getString(_cursorIndexOfDiscountType));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // call() may run many times, so the shared statement returns to the pool only when the
        // callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<OrderLine>> getAll(long id) {
    final String _sql = "select * from OrderLine where orderId=?";
    // The orderId is bound once, when getAll(long) is called. The LiveData keeps showing lines of
    // that order only, so watching another order needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The whole OrderLine table is watched, so a change to another order's lines also runs this
    // query again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"OrderLine"}, false, new Callable<List<OrderLine>>() {
      @Override
      public List<OrderLine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          // An order with no lines produces an empty list rather than null.
          final List<OrderLine> _result = new ArrayList<OrderLine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderLine _item;
            final long _tmpOrderId;
            _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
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
            _item = new OrderLine(_tmpOrderId,_tmpProductId,_tmpProductName,_tmpPrice,_tmpQuantity,_tmpDescription);
            // This row mapping matches getAll(); if a column is added, both loops and getOne need
            // the same change.
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setDiscountValue(_cursor.getDouble(_cursorIndexOfDiscountValue));
            _item.setDiscountType(_cursor.getString(_cursorIndexOfDiscountType));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The release happens in finalize for the same reason as in getAll(): call() reuses the
        // statement.
        _statement.release();
      }
    });
  }
}
