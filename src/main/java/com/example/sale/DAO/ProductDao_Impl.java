/*
 * Stores, edits and reads Product rows, and rewrites the productName column of matching rows in
 * the SaleLine, purchaseLine, ReturnVoucherLine and orderLine tables. Entity writes go through
 * adapters built once in the constructor. Each name rewrite uses a shared prepared statement that
 * is acquired, bound, executed in its own transaction and then released. The read methods return
 * LiveData whose query is bound at call time and run again by Room whenever the Product table
 * changes while observed. The three Date columns pass through DateConverter as nullable Longs.
 * Prices, quantity and discount are bound as doubles, and storeId and category as longs.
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
import com.example.sale.models.Product;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ProductDao. Besides the Product rows, it copies a renamed product's name into the
 * four line tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
  // Every adapter, shared statement and query here is tied to this database, and each write method
  // opens and closes its transaction on it.
  private final RoomDatabase __db;

  // add reuses this adapter, and it rebinds all fourteen columns for each Product.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

  // The delete adapter and this update adapter both locate the row by its id alone.
  private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

  // Each of the four shared statements holds one UPDATE that is reused across calls. acquire and
  // release must be paired, as the update methods do in their finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSaleLines;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseLines;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReturnLines;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderLines;

  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the key while the id is still 0.
        return "INSERT OR ABORT INTO `Product` (`id`,`code`,`name`,`image`,`price`,`buyingPrice`,`storeId`,`category`,`createdAt`,`insertedAt`,`dieAt`,`description`,`quantity`,`discount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // The positions follow the column list in createQuery: 1 id, 2 code, 3 name, 4 image, 5
        // price, 6 buyingPrice, 7 storeId, 8 category, 9 createdAt, 10 insertedAt, 11 dieAt, 12
        // description, 13 quantity, 14 discount. Adding a column means changing the SQL and these
        // bindings together.
        stmt.bindLong(1, value.getId());
        // Only code, name, image and description are text columns that may be null, and each binds
        // NULL when its getter returns null.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        // These six numeric columns have no null branch, so each one always receives a number.
        stmt.bindDouble(5, value.getPrice());
        stmt.bindDouble(6, value.getBuyingPrice());
        stmt.bindLong(7, value.getStoreId());
        stmt.bindLong(8, value.getCategory());
        final Long _tmp;
        // Each date is converted on its own, so any one of createdAt, insertedAt and dieAt can be
        // NULL while the others hold values.
        _tmp = DateConverter.fromDate(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.fromDate(value.getInsertedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.fromDate(value.getDieAt());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        stmt.bindDouble(13, value.getQuantity());
        // discount is the last placeholder. A nonzero id already in the table makes the whole
        // insert abort.
        stmt.bindDouble(14, value.getDiscount());
      }
    };
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so a Product whose other fields are out of date still deletes the
        // right row. An id with no row deletes nothing.
        return "DELETE FROM `Product` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // The key is assigned to itself, because positions 1 and 15 both come from getId. The
        // update rewrites every other column of the matching row, including name, and it touches
        // no line table.
        return "UPDATE OR ABORT `Product` SET `id` = ?,`code` = ?,`name` = ?,`image` = ?,`price` = ?,`buyingPrice` = ?,`storeId` = ?,`category` = ?,`createdAt` = ?,`insertedAt` = ?,`dieAt` = ?,`description` = ?,`quantity` = ?,`discount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Positions 1 to 14 follow the same order as the insert binding.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        stmt.bindDouble(5, value.getPrice());
        stmt.bindDouble(6, value.getBuyingPrice());
        stmt.bindLong(7, value.getStoreId());
        stmt.bindLong(8, value.getCategory());
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.fromDate(value.getInsertedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.fromDate(value.getDieAt());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        stmt.bindDouble(13, value.getQuantity());
        stmt.bindDouble(14, value.getDiscount());
        // Position 15 is the WHERE key. A Product that has no stored row updates nothing.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfUpdateSaleLines = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites the stored name on every SaleLine that refers to the product. Rows for other
        // products are untouched, and a product with no lines changes nothing.
        final String _query = "update SaleLine set productName=? where productId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchaseLines = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the same rewrite against purchaseLine, keyed on productId.
        final String _query = "update purchaseLine set productName=? where productId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReturnLines = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the same rewrite against ReturnVoucherLine.
        final String _query = "update ReturnVoucherLine set productName=? where productId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderLines = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the same rewrite against orderLine.
        final String _query = "update orderLine set productName=? where productId=?";
        return _query;
      }
    };
  }

  @Override
  public long add(final Product product) {
    // Room throws here if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the new row id. With id 0 SQLite picks the key, and with any other id the
      // given value is kept.
      long _result = __insertionAdapterOfProduct.insertAndReturnId(product);
      // Marking the transaction successful before endTransaction makes it commit. If the insert
      // throws, this line is skipped and the transaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Product product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded.
      __deletionAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Product product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // update changes only the Product row. To carry a new name into the line tables, the four
      // update…Lines methods must be called as well.
      __updateAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSaleLines(final String productName, final long id) {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is rebound on every call, so values from a previous call are
    // overwritten before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleLines.acquire();
    int _argIndex = 1;
    // A null name binds NULL, which clears productName on every matching SaleLine.
    if (productName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productName);
    }
    _argIndex = 2;
    // For example, updateSaleLines("Tea", 12) sets productName to Tea on every SaleLine whose
    // productId is 12.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The number of affected rows is discarded, so a caller cannot tell zero matches from
      // several.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement is returned only after the commit or
      // rollback. Both also run when the update throws.
      __db.endTransaction();
      __preparedStmtOfUpdateSaleLines.release(_stmt);
    }
  }

  @Override
  public void updatePurchaseLines(final String productName, final long id) {
    __db.assertNotSuspendingTransaction();
    // The steps match updateSaleLines but target purchaseLine. These methods each commit on their
    // own, so a failure in one does not undo another that already ran.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseLines.acquire();
    int _argIndex = 1;
    // A null name clears productName on every matching purchaseLine row.
    if (productName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Every purchaseLine row with this productId is rewritten, for example every row with
      // productId 12.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchaseLines.release(_stmt);
    }
  }

  @Override
  public void updateReturnLines(final String productName, final long id) {
    __db.assertNotSuspendingTransaction();
    // The steps match updateSaleLines but target ReturnVoucherLine.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReturnLines.acquire();
    int _argIndex = 1;
    // A null name clears productName on the matching return lines.
    if (productName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // A product that appears on no return line leaves the table unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReturnLines.release(_stmt);
    }
  }

  @Override
  public void updateOrderLines(final String productName, final long id) {
    __db.assertNotSuspendingTransaction();
    // The steps match updateSaleLines but target orderLine.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderLines.acquire();
    int _argIndex = 1;
    // A null name clears productName on the matching order lines.
    if (productName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Order lines for other products are untouched, because only productId is compared.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrderLines.release(_stmt);
    }
  }

  @Override
  public LiveData<Product> getOne(final long id) {
    final String _sql = "select * from Product where id=?";
    // There is one argument slot, bound right away, so this LiveData watches that one id for as
    // long as it lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only the Product table is watched, so writes to the line tables do not re-run this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Product"}, false, new Callable<Product>() {
      @Override
      public Product call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so a renamed or dropped column throws on the first emission
          // instead of shifting values.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfBuyingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "buyingPrice");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
          final int _cursorIndexOfDieAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dieAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final Product _result;
          // An id with no row gives null, not an empty Product.
          if(_cursor.moveToFirst()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final double _tmpBuyingPrice;
            _tmpBuyingPrice = _cursor.getDouble(_cursorIndexOfBuyingPrice);
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final long _tmpCategory;
            _tmpCategory = _cursor.getLong(_cursorIndexOfCategory);
            final Date _tmpCreatedAt;
            final Long _tmp;
            // isNull is checked first because getLong cannot report NULL. A missing createdAt
            // stays a null Date.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp);
            final Date _tmpInsertedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfInsertedAt);
            }
            _tmpInsertedAt = DateConverter.toDate(_tmp_1);
            final Date _tmpDieAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDieAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDieAt);
            }
            _tmpDieAt = DateConverter.toDate(_tmp_2);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            // The constructor order is storeId, code, name, image, description, price, category,
            // buyingPrice, createdAt, insertedAt, dieAt, quantity, discount, which is not the
            // column order. price and buyingPrice are both doubles, and storeId and category are
            // both longs, so swapping either pair would still compile and mix the values.
            _result = new Product(_tmpStoreId,_tmpCode,_tmpName,_tmpImage,_tmpDescription,_tmpPrice,_tmpCategory,_tmpBuyingPrice,_tmpCreatedAt,_tmpInsertedAt,_tmpDieAt,_tmpQuantity,_tmpDiscount);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // id is not a constructor argument, so it is set last from the id column.
            _result.setId(_tmpId);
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
        // The pooled query is released only when this callable is collected, which keeps it bound
        // across every re-run.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Product>> getAll(final long id) {
    // The parameter named id is compared with the category column. For example, getAll(3) emits
    // every Product whose category is 3, and an empty list when none match.
    final String _sql = "select * from Product where category=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Any write to Product re-runs the query, including writes to products in other categories.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Product"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfBuyingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "buyingPrice");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
          final int _cursorIndexOfDieAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dieAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          // The list is sized from the row count before the rows are read.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final double _tmpBuyingPrice;
            _tmpBuyingPrice = _cursor.getDouble(_cursorIndexOfBuyingPrice);
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final long _tmpCategory;
            _tmpCategory = _cursor.getLong(_cursorIndexOfCategory);
            final Date _tmpCreatedAt;
            final Long _tmp;
            // A NULL createdAt becomes a null Date instead of going through getLong.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp);
            final Date _tmpInsertedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfInsertedAt);
            }
            _tmpInsertedAt = DateConverter.toDate(_tmp_1);
            final Date _tmpDieAt;
            final Long _tmp_2;
            // dieAt gets the same NULL check as the other two dates.
            if (_cursor.isNull(_cursorIndexOfDieAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDieAt);
            }
            _tmpDieAt = DateConverter.toDate(_tmp_2);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            // The constructor argument order here matches getOne and differs from the column
            // order.
            _item = new Product(_tmpStoreId,_tmpCode,_tmpName,_tmpImage,_tmpDescription,_tmpPrice,_tmpCategory,_tmpBuyingPrice,_tmpCreatedAt,_tmpInsertedAt,_tmpDieAt,_tmpQuantity,_tmpDiscount);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // id is taken from the row after the Product is built.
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
        // The query goes back to the pool when this callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Product>> getAll() {
    // There is no filter and no argument, hence the zero-slot query. Each invalidation rebuilds
    // the whole list from the start.
    final String _sql = "select * from Product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Product"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfBuyingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "buyingPrice");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
          final int _cursorIndexOfDieAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dieAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          // An empty Product table gives an empty list, not null.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final double _tmpBuyingPrice;
            _tmpBuyingPrice = _cursor.getDouble(_cursorIndexOfBuyingPrice);
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final long _tmpCategory;
            _tmpCategory = _cursor.getLong(_cursorIndexOfCategory);
            final Date _tmpCreatedAt;
            final Long _tmp;
            // A missing createdAt must stay null, so isNull is tested before getLong.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp);
            final Date _tmpInsertedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfInsertedAt);
            }
            _tmpInsertedAt = DateConverter.toDate(_tmp_1);
            final Date _tmpDieAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDieAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDieAt);
            }
            _tmpDieAt = DateConverter.toDate(_tmp_2);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            // The arguments follow the constructor's own order, not the order of the columns.
            _item = new Product(_tmpStoreId,_tmpCode,_tmpName,_tmpImage,_tmpDescription,_tmpPrice,_tmpCategory,_tmpBuyingPrice,_tmpCreatedAt,_tmpInsertedAt,_tmpDieAt,_tmpQuantity,_tmpDiscount);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // id is set after construction, as in the other readers.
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
        // The query is released once this callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Product> checkBarCode(final long id, final String barCode) {
    // Finds a product other than the given id whose code contains barCode anywhere. For example,
    // with id 5 and barCode 123, product 7 with code A1234 matches, but product 5 itself never
    // does. SQLite LIKE ignores ASCII case by default, and a % or _ inside barCode acts as a
    // wildcard.
    final String _sql = "select * from Product where id<>? and code like '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // A null barCode makes the pattern '%'||NULL||'%' NULL, so LIKE matches no row and the
    // LiveData emits null.
    if (barCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barCode);
    }
    // The search runs again on any Product write, so the result follows codes that are added or
    // changed later.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Product"}, false, new Callable<Product>() {
      @Override
      public Product call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfBuyingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "buyingPrice");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
          final int _cursorIndexOfDieAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dieAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final Product _result;
          // Only the first matching row is returned. There is no ORDER BY, so when several
          // products contain the code, SQLite's row order decides which one is returned.
          if(_cursor.moveToFirst()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final double _tmpBuyingPrice;
            _tmpBuyingPrice = _cursor.getDouble(_cursorIndexOfBuyingPrice);
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final long _tmpCategory;
            _tmpCategory = _cursor.getLong(_cursorIndexOfCategory);
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp);
            final Date _tmpInsertedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfInsertedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfInsertedAt);
            }
            _tmpInsertedAt = DateConverter.toDate(_tmp_1);
            final Date _tmpDieAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDieAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDieAt);
            }
            _tmpDieAt = DateConverter.toDate(_tmp_2);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            // Products are built the same way as in getOne, with arguments in constructor order.
            _result = new Product(_tmpStoreId,_tmpCode,_tmpName,_tmpImage,_tmpDescription,_tmpPrice,_tmpCategory,_tmpBuyingPrice,_tmpCreatedAt,_tmpInsertedAt,_tmpDieAt,_tmpQuantity,_tmpDiscount);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            // When no other product's code contains barCode, the result is null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is returned to the pool once this callable is collected.
        _statement.release();
      }
    });
  }
}
