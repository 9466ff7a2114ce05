/*
 * Carries out StoreDao for Store rows, each holding an id, a code bar and a name. The constructor
 * prepares insert, delete and update adapters that bind a Store's id and its two nullable strings.
 * Each write method hands the Store to one adapter. getAll's Callable rebuilds each Store from the
 * cursor through the two-argument constructor and then sets the id.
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

import com.example.sale.models.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements StoreDao. Each write runs in its own transaction, and getAll re-runs its query
 * whenever the Store table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreDao_Impl implements StoreDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Store> __insertionAdapterOfStore;

  private final EntityDeletionOrUpdateAdapter<Store> __deletionAdapterOfStore;

  private final EntityDeletionOrUpdateAdapter<Store> __updateAdapterOfStore;

  public StoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStore = new EntityInsertionAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the key while the id is still 0.
        return "INSERT OR ABORT INTO `Store` (`id`,`codeBar`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Store value) {
        // Parameter numbers follow the column list: id, codeBar, name.
        stmt.bindLong(1, value.getId());
        // Null strings are bound as NULL, since bindString rejects null. This holds for both
        // codeBar and name.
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
      }
    };
    // Deletes by id alone; the codeBar and name of the passed Store are not compared.
    this.__deletionAdapterOfStore = new EntityDeletionOrUpdateAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Store` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Store value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStore = new EntityDeletionOrUpdateAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Store` SET `id` = ?,`codeBar` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Store value) {
        stmt.bindLong(1, value.getId());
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
        // Parameter 4 is the WHERE id. It takes the same getId value as parameter 1, so the key
        // stays as it was. A Store with id 3 rewrites only row 3's codeBar and name.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long add(final Store store) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's row id for the new row. An OR ABORT constraint failure throws instead.
      long _result = __insertionAdapterOfStore.insertAndReturnId(store);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even when the insert throws. Because setTransactionSuccessful was then never reached,
      // the transaction rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Store store) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStore.handle(store);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Store store) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id that matches no row updates nothing and raises no error, because the affected-row
      // count is dropped.
      __updateAdapterOfStore.handle(store);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Store>> getAll() {
    final String _sql = "select * from Store";
    // The same pooled statement serves every run of the query until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Store"}, false, new Callable<List<Store>>() {
      @Override
      public List<Store> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name on each run, so a missing column throws instead of
          // reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCodeBar = CursorUtil.getColumnIndexOrThrow(_cursor, "codeBar");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // An empty table yields an empty list, not null.
          final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Store _item;
            final String _tmpCodeBar;
            _tmpCodeBar = _cursor.getString(_cursorIndexOfCodeBar);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // The two-argument constructor leaves the id unset, so the id is read and set
            // separately.
            _item = new Store(_tmpCodeBar,_tmpName);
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
        // Releasing here ties the statement's return to the pool to the Callable being garbage
        // collected.
        _statement.release();
      }
    });
  }
}
