/*
 * Maps PurchaseLine objects to the PurchaseLine table and also changes stock on the Product table.
 * The constructor builds three statement adapters that bind a line's fields by position for
 * insert, update and delete, plus one shared statement for the stock change. Each write opens a
 * transaction, runs one statement, marks success and ends it. getOne reads one row on the calling
 * thread, while both getAll variants hand the invalidation tracker a row-mapping callable that it
 * re-runs after writes to PurchaseLine.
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

import com.example.sale.helpers.DateConverter;
import com.example.sale.models.PurchaseLine;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PurchaseLineDao. updateQuantity adds the purchased amount to the Product's stock.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseLineDao_Impl implements PurchaseLineDao {
  // Shared database: every method checks transaction state against it and runs on it, and the
  // LiveData readers take its invalidation tracker.
  private final RoomDatabase __db;

  // Built once and reused for every add; it owns the INSERT text and the binding of one
  // PurchaseLine.
  private final EntityInsertionAdapter<PurchaseLine> __insertionAdapterOfPurchaseLine;

  // The delete and update adapters share a type and differ only in their SQL and in which fields
  // they bind.
  private final EntityDeletionOrUpdateAdapter<PurchaseLine> __deletionAdapterOfPurchaseLine;

  private final EntityDeletionOrUpdateAdapter<PurchaseLine> __updateAdapterOfPurchaseLine;

  // Cached compiled UPDATE for Product stock; acquire hands it out and release returns it, so each
  // acquire is paired with a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQuantity;

  public PurchaseLineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseLine = new EntityInsertionAdapter<PurchaseLine>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the key while the id is still 0.
        return "INSERT OR ABORT INTO `PurchaseLine` (`id`,`purchaseId`,`productId`,`price`,`quantity`,`description`,`productName`,`creationDate`,`experationDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseLine value) {
        // Positions 1 to 9 follow the column list in createQuery; moving a column on one side only
        // would shift every later value into the wrong column.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPurchaseId());
        stmt.bindLong(3, value.getProductId());
        stmt.bindDouble(4, value.getPrice());
        stmt.bindDouble(5, value.getQuantity());
        // bindString does not accept null, so a missing description, and below a missing product
        // name, is bound as SQL NULL.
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
        final Long _tmp;
        // Dates are kept as nullable Long values from DateConverter; a null result is stored as
        // SQL NULL, not 0, so readers can give back a null date.
        _tmp = DateConverter.fromDate(value.getCreationDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.fromDate(value.getExperationDate());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfPurchaseLine = new EntityDeletionOrUpdateAdapter<PurchaseLine>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the passed line needs only a correct id to be deleted.
        return "DELETE FROM `PurchaseLine` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseLine value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPurchaseLine = new EntityDeletionOrUpdateAdapter<PurchaseLine>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PurchaseLine` SET `id` = ?,`purchaseId` = ?,`productId` = ?,`price` = ?,`quantity` = ?,`description` = ?,`productName` = ?,`creationDate` = ?,`experationDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseLine value) {
        // Same nine values in the same order as the insert; the id is bound again at position 10
        // for the WHERE clause.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPurchaseId());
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
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.getCreationDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.fromDate(value.getExperationDate());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        // The WHERE uses the object's current id; when no row has it, the update changes nothing
        // and raises no error.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfUpdateQuantity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds to the stored quantity instead of replacing it: a product holding 10 with quantity
        // 5 bound ends at 15, a negative amount lowers it, and an id with no Product row changes
        // nothing.
        final String _query = "update Product set quantity = quantity + ? where id=?";
        return _query;
      }
    };
  }

  @Override
  public long add(final PurchaseLine model) {
    // Room check that the call is not made from inside a suspending transaction; the method blocks
    // the calling thread until the write ends.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, for instance under INSERT OR ABORT on an id already stored,
      // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
      long _result = __insertionAdapterOfPurchaseLine.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PurchaseLine model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so deleting a line that is not stored passes
      // silently.
      __deletionAdapterOfPurchaseLine.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PurchaseLine model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every column, id included, is rewritten from the object for the row whose id matches; the
      // updated-row count is discarded.
      __updateAdapterOfPurchaseLine.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateQuantity(final long id, final double quantity) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction begins; binding only fills the shared statement and touches no
    // table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuantity.acquire();
    int _argIndex = 1;
    // quantity fills the first placeholder and id the second, the order they appear in the SQL.
    _stmt.bindDouble(_argIndex, quantity);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Writes only the Product table; no PurchaseLine row is read or changed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and also when execution throws, so the cached statement
      // is free for the next call.
      __preparedStmtOfUpdateQuantity.release(_stmt);
    }
  }

  @Override
  public PurchaseLine getOne(final long id) {
    // Blocking read on the calling thread; it reflects the table at that moment and is not
    // refreshed later.
    final String _sql = "select * from PurchaseLine where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by column name, so the mapping does not rely on the column order that
      // select * returns; a missing column throws at once.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfExperationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "experationDate");
      final PurchaseLine _result;
      // Only the first row is used; an empty result makes the method return null.
      if(_cursor.moveToFirst()) {
        final long _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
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
        // The constructor takes purchaseId, productId, productName, price, quantity and
        // description in that order, which differs from the column order; id and both dates are
        // not constructor arguments and are set afterward.
        _result = new PurchaseLine(_tmpPurchaseId,_tmpProductId,_tmpProductName,_tmpPrice,_tmpQuantity,_tmpDescription);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Date _tmpCreationDate;
        final Long _tmp;
        // Checking isNull first keeps a NULL date as null instead of depending on what getLong
        // returns for NULL.
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _tmpCreationDate = DateConverter.toDate(_tmp);
        _result.setCreationDate(_tmpCreationDate);
        final Date _tmpExperationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExperationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfExperationDate);
        }
        _tmpExperationDate = DateConverter.toDate(_tmp_1);
        _result.setExperationDate(_tmpExperationDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released here because this query serves one call
      // only.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PurchaseLine>> getAll() {
    final String _sql = "select * from PurchaseLine";
    // Acquired once per LiveData rather than per run because the callable below may execute many
    // times; finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the callable is not run inside a transaction; the tracker re-runs it after
    // writes to PurchaseLine, and stock changes from updateQuantity touch only Product, so they do
    // not trigger it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseLine"}, false, new Callable<List<PurchaseLine>>() {
      @Override
      public List<PurchaseLine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfExperationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "experationDate");
          // Presized from the cursor count; an empty table gives an empty list, never null.
          final List<PurchaseLine> _result = new ArrayList<PurchaseLine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PurchaseLine _item;
            final long _tmpPurchaseId;
            _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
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
            // Same two-step construction as getOne: constructor first, then id and dates through
            // setters.
            _item = new PurchaseLine(_tmpPurchaseId,_tmpProductId,_tmpProductName,_tmpPrice,_tmpQuantity,_tmpDescription);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Date _tmpCreationDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = DateConverter.toDate(_tmp);
            _item.setCreationDate(_tmpCreationDate);
            final Date _tmpExperationDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExperationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExperationDate);
            }
            _tmpExperationDate = DateConverter.toDate(_tmp_1);
            _item.setExperationDate(_tmpExperationDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to the shared pool once the callable is garbage-collected, the first
        // point at which no further run can need it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PurchaseLine>> getAll(final long purchaseId) {
    // The purchaseId is bound once when the LiveData is created; watching another purchase needs a
    // new call.
    final String _sql = "select * from PurchaseLine where purchaseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, purchaseId);
    // Watches the whole PurchaseLine table, so a write to a line of any purchase re-runs this
    // filtered query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseLine"}, false, new Callable<List<PurchaseLine>>() {
      @Override
      public List<PurchaseLine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfExperationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "experationDate");
          // Holds only lines whose purchaseId matches; a purchase with no lines yields an empty
          // list.
          final List<PurchaseLine> _result = new ArrayList<PurchaseLine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PurchaseLine _item;
            final long _tmpPurchaseId;
            _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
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
            // Mapping is identical to getAll(): the six constructor columns first, then id,
            // creationDate and experationDate.
            _item = new PurchaseLine(_tmpPurchaseId,_tmpProductId,_tmpProductName,_tmpPrice,_tmpQuantity,_tmpDescription);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Date _tmpCreationDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = DateConverter.toDate(_tmp);
            _item.setCreationDate(_tmpCreationDate);
            final Date _tmpExperationDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExperationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExperationDate);
            }
            _tmpExperationDate = DateConverter.toDate(_tmp_1);
            _item.setExperationDate(_tmpExperationDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as in getAll(), for the same reason: the callable can run again
        // until it is collected.
        _statement.release();
      }
    });
  }
}
