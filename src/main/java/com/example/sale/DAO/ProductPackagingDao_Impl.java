/*
 * Maps ProductPackaging objects to rows of the ProductPackaging table and back through Room. The
 * constructor builds three adapters once; each holds the SQL for an insert, a delete or an update
 * and binds an object's fields to its numbered placeholders. add, delete and update each run one
 * adapter inside their own transaction. The reads bind their argument into a pooled
 * RoomSQLiteQuery, walk a cursor and rebuild each object from productId, code, name and quantity,
 * then set its id from the row.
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

import com.example.sale.models.ProductPackaging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ProductPackagingDao. getOne blocks the caller; the list reads are observable.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductPackagingDao_Impl implements ProductPackagingDao {
  // The database every adapter and query runs against; all writes open and close their
  // transactions on it.
  private final RoomDatabase __db;

  // Built once here and reused by every add call; Room compiles its statement and shares it
  // between calls.
  private final EntityInsertionAdapter<ProductPackaging> __insertionAdapterOfProductPackaging;

  private final EntityDeletionOrUpdateAdapter<ProductPackaging> __deletionAdapterOfProductPackaging;

  private final EntityDeletionOrUpdateAdapter<ProductPackaging> __updateAdapterOfProductPackaging;

  public ProductPackagingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductPackaging = new EntityInsertionAdapter<ProductPackaging>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the key while the id is still 0.
        return "INSERT OR ABORT INTO `ProductPackaging` (`id`,`productId`,`code`,`name`,`quantity`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductPackaging value) {
        // Placeholder order must match the column list in createQuery: 1 id, 2 productId, 3 code,
        // 4 name, 5 quantity.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProductId());
        // code and name may be null, so each gets bindNull rather than bindString, which would not
        // accept a null value.
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // quantity is a primitive double, so it is always bound as a number and never as NULL.
        stmt.bindDouble(5, value.getQuantity());
      }
    };
    // Deletes by primary key only, so the other fields of the object passed in play no part in
    // which row is removed.
    this.__deletionAdapterOfProductPackaging = new EntityDeletionOrUpdateAdapter<ProductPackaging>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProductPackaging` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductPackaging value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Overwrites every column of the row whose id matches; a row with no match is left untouched
    // and nothing is thrown.
    this.__updateAdapterOfProductPackaging = new EntityDeletionOrUpdateAdapter<ProductPackaging>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProductPackaging` SET `id` = ?,`productId` = ?,`code` = ?,`name` = ?,`quantity` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductPackaging value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProductId());
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindDouble(5, value.getQuantity());
        // The same id fills both the SET id and the WHERE id placeholders, so the key is rewritten
        // to its own value and never moves.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long add(final ProductPackaging productPackaging) {
    // Room's check that this blocking write is not called from inside a coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid; with id 0 the nullif in the insert SQL yields NULL, so SQLite picks
      // the key, e.g. 7 after a row with key 6.
      long _result = __insertionAdapterOfProductPackaging.insertAndReturnId(productPackaging);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If the insert throws, for example on a constraint conflict under OR ABORT,
      // setTransactionSuccessful is skipped and ending the transaction rolls it back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProductPackaging productPackaging) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProductPackaging.handle(productPackaging);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The number of rows changed that handle returns is dropped, so a caller cannot tell whether any
  // row matched.
  @Override
  public void update(final ProductPackaging productPackaging) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProductPackaging.handle(productPackaging);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the query on the calling thread and returns null when no row has this id.
  @Override
  public ProductPackaging getOne(final long id) {
    final String _sql = "select * from productPackaging where id=?";
    // Takes a statement with one argument slot from Room's pool; the finally block must release
    // it, or the pooled statement is lost.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Neither cancellation signal nor cursor wrapping is requested, so the cursor is read straight
    // away.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so a change in column order does not break the
      // mapping; a missing column throws instead.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final ProductPackaging _result;
      // Only the first row is read; since id is the key, at most one row can match.
      if(_cursor.moveToFirst()) {
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        // The constructor takes no id, so the key is set afterwards; skipping setId would leave
        // the object without its stored key.
        _result = new ProductPackaging(_tmpProductId,_tmpCode,_tmpName,_tmpQuantity);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The parameter is matched against productId, not id, so this lists every packaging of one
  // product; e.g. an argument of 3 returns all rows whose productId is 3.
  @Override
  public LiveData<List<ProductPackaging>> getAll(final long id) {
    final String _sql = "select * from ProductPackaging where productId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The LiveData reruns call whenever the ProductPackaging table is invalidated by a write, so
    // observers get a fresh list after add, update or delete.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProductPackaging"}, false, new Callable<List<ProductPackaging>>() {
      @Override
      public List<ProductPackaging> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          // The row count only sizes the list up front; an empty result gives an empty list, never
          // null.
          final List<ProductPackaging> _result = new ArrayList<ProductPackaging>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductPackaging _item;
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            _item = new ProductPackaging(_tmpProductId,_tmpCode,_tmpName,_tmpQuantity);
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

      // The bound statement is reused for every rerun of call, so it is released back to the pool
      // only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Unfiltered: emits every ProductPackaging row and reruns on each write to the table.
  @Override
  public LiveData<List<ProductPackaging>> getAll() {
    final String _sql = "select * from ProductPackaging";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProductPackaging"}, false, new Callable<List<ProductPackaging>>() {
      @Override
      public List<ProductPackaging> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final List<ProductPackaging> _result = new ArrayList<ProductPackaging>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductPackaging _item;
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            _item = new ProductPackaging(_tmpProductId,_tmpCode,_tmpName,_tmpQuantity);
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
        _statement.release();
      }
    });
  }
}
