/*
 * Maps ProductErp objects to rows of the ProductErp table through Room. The constructor builds one
 * insertion, deletion and update adapter and one bulk-delete statement over the shared
 * RoomDatabase, and every write borrows one of these inside its own transaction, blocking until it
 * ends. The three reads, by id, all rows and one category, bind their arguments once and let the
 * invalidation tracker rerun their query whenever ProductErp changes while the LiveData is
 * observed.
 */
package com.example.sale.ERP.DAO;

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

import com.example.sale.ERP.models.ProductErp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the ProductErp table, keyed by the ERP's product id (TEXT). Each write runs in
 * its own transaction, so a failed write leaves the table unchanged.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductErpDao_Impl implements ProductErpDao {
  // The single database behind every adapter, statement, transaction and LiveData in this class.
  private final RoomDatabase __db;

  // Reuses its compiled INSERT whenever no other call is holding it.
  private final EntityInsertionAdapter<ProductErp> __insertionAdapterOfProductErp;

  // Matches on id alone; price, name and the rest of the object are not consulted.
  private final EntityDeletionOrUpdateAdapter<ProductErp> __deletionAdapterOfProductErp;

  // Rewrites all six columns of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<ProductErp> __updateAdapterOfProductErp;

  // Shared by removeAll calls; each acquire must be followed by a release.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public ProductErpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductErp = new EntityInsertionAdapter<ProductErp>(__db) {
      @Override
      public String createQuery() {
        // The id comes from the ERP and is inserted as given. OR ABORT makes a duplicate id throw.
        return "INSERT OR ABORT INTO `ProductErp` (`id`,`codeBar`,`name`,`price`,`photoPath`,`catgoryId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductErp value) {
        // A null String field goes in as SQL NULL, since bindString does not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCodeBar() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodeBar());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // price and catgoryId are primitives, so both are always bound as numbers and can never be
        // stored as NULL through this adapter.
        stmt.bindDouble(4, value.getPrice());
        if (value.getPhotoPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotoPath());
        }
        stmt.bindLong(6, value.getCatgoryId());
      }
    };
    this.__deletionAdapterOfProductErp = new EntityDeletionOrUpdateAdapter<ProductErp>(__db) {
      @Override
      public String createQuery() {
        // With a null id the WHERE becomes id = NULL, which matches no row, so nothing is deleted.
        return "DELETE FROM `ProductErp` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductErp value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfProductErp = new EntityDeletionOrUpdateAdapter<ProductErp>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProductErp` SET `id` = ?,`codeBar` = ?,`name` = ?,`price` = ?,`photoPath` = ?,`catgoryId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductErp value) {
        // Placeholders 1 to 6 are the SET values in column order; 7 is the WHERE key.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCodeBar() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodeBar());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindDouble(4, value.getPrice());
        if (value.getPhotoPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotoPath());
        }
        stmt.bindLong(6, value.getCatgoryId());
        // The key comes from the same getId as the new id, so the row keeps its id; a product
        // whose id is not stored changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameterless, so the compiled form is reused as is across calls.
        final String _query = "delete from ProductErp where 1=1";
        return _query;
      }
    };
  }

  @Override
  public long add(final ProductErp productErp) {
    // Room throws IllegalStateException if this blocking call comes from a coroutine of a
    // suspending transaction while running off that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's rowid of the inserted row; the TEXT id is not a rowid alias, so this
      // number is not the product id.
      long _result = __insertionAdapterOfProductErp.insertAndReturnId(productErp);
      // Marks success; if insertAndReturnId threw, this is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProductErp productErp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows matched, but that count is not returned from delete.
      __deletionAdapterOfProductErp.handle(productErp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProductErp productErp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProductErp.handle(productErp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row in one statement. The LiveData reads refresh once it commits.
  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // Taken outside the try, so the finally only releases a statement that was actually acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handing it back after endTransaction, even on failure, lets the next removeAll reuse it;
      // if it stayed held, every later call would build a fresh statement.
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public LiveData<ProductErp> getOne(final long id) {
    final String _sql = "select * from ProductErp where id=?";
    // One pooled query with a single argument slot, kept for the LiveData's lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id column is TEXT; SQLite converts the bound number to text before comparing, so
    // "42" matches 42.
    _statement.bindLong(_argIndex, id);
    // The tracker watches ProductErp only; after each committed write to it, an observed LiveData
    // reruns call with the same bound id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProductErp"}, false, new Callable<ProductErp>() {
      @Override
      public ProductErp call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails the run with an exception if a named column is absent from
          // the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCodeBar = CursorUtil.getColumnIndexOrThrow(_cursor, "codeBar");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final int _cursorIndexOfCatgoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catgoryId");
          final ProductErp _result;
          // No matching product gives a null emission; since id is the key, a second row cannot
          // appear.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCodeBar;
            _tmpCodeBar = _cursor.getString(_cursorIndexOfCodeBar);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final String _tmpPhotoPath;
            _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            final long _tmpCatgoryId;
            _tmpCatgoryId = _cursor.getLong(_cursorIndexOfCatgoryId);
            // The constructor order is id, then catgoryId, before codeBar, name, price and
            // photoPath, unlike the column order.
            _result = new ProductErp(_tmpId,_tmpCatgoryId,_tmpCodeBar,_tmpName,_tmpPrice,_tmpPhotoPath);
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
        // Returns the pooled query once the Callable is garbage collected, since reruns may happen
        // at any time before that.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ProductErp>> getAll() {
    final String _sql = "select * from ProductErp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any ProductErp write, including removeAll, triggers a fresh read of every row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProductErp"}, false, new Callable<List<ProductErp>>() {
      @Override
      public List<ProductErp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCodeBar = CursorUtil.getColumnIndexOrThrow(_cursor, "codeBar");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final int _cursorIndexOfCatgoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catgoryId");
          // Capacity set from getCount; an empty table produces an empty list, never null.
          final List<ProductErp> _result = new ArrayList<ProductErp>(_cursor.getCount());
          // Walks each row once from before the first; without ORDER BY the list order is SQLite's
          // choice.
          while(_cursor.moveToNext()) {
            final ProductErp _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCodeBar;
            _tmpCodeBar = _cursor.getString(_cursorIndexOfCodeBar);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final String _tmpPhotoPath;
            _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            final long _tmpCatgoryId;
            _tmpCatgoryId = _cursor.getLong(_cursorIndexOfCatgoryId);
            _item = new ProductErp(_tmpId,_tmpCatgoryId,_tmpCodeBar,_tmpName,_tmpPrice,_tmpPhotoPath);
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
  public LiveData<List<ProductErp>> getAll(final long categoryId) {
    // catgoryId is stored by bindLong, so an integer comparison with the bound long picks the
    // category's rows.
    final String _sql = "select * from ProductErp where catgoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once; observing another category needs another call and another LiveData.
    _statement.bindLong(_argIndex, categoryId);
    // Invalidation is per table, so a write to a product in any category reruns this query too.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProductErp"}, false, new Callable<List<ProductErp>>() {
      @Override
      public List<ProductErp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCodeBar = CursorUtil.getColumnIndexOrThrow(_cursor, "codeBar");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final int _cursorIndexOfCatgoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catgoryId");
          // A category with no products yields an empty list.
          final List<ProductErp> _result = new ArrayList<ProductErp>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductErp _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCodeBar;
            _tmpCodeBar = _cursor.getString(_cursorIndexOfCodeBar);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final String _tmpPhotoPath;
            _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            final long _tmpCatgoryId;
            _tmpCatgoryId = _cursor.getLong(_cursorIndexOfCatgoryId);
            // Same argument order as in getOne, with catgoryId second.
            _item = new ProductErp(_tmpId,_tmpCatgoryId,_tmpCodeBar,_tmpName,_tmpPrice,_tmpPhotoPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same release on garbage collection as the other reads.
        _statement.release();
      }
    });
  }
}
