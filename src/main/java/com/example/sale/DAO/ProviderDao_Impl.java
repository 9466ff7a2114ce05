/*
 * Stores Provider objects in the Provider table through Room, and copies a provider's name into
 * the Adjustment and Purchase tables. Insert, update and delete run prebuilt adapters, each inside
 * its own transaction. The two copy updates each reuse a shared prepared statement, bind the name
 * and the provider id, and commit on their own. getAll and getOne both return LiveData that
 * re-query the Provider table after each write to it. On both the write path and the read path,
 * createdAt passes through DateConverter as a Long.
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
import com.example.sale.models.Provider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ProviderDao. Besides the Provider rows, it copies a renamed provider's name into
 * its purchase adjustments and purchases.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProviderDao_Impl implements ProviderDao {
  // Shared by the adapters, the shared statements and the LiveData queries.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Provider> __insertionAdapterOfProvider;

  private final EntityDeletionOrUpdateAdapter<Provider> __deletionAdapterOfProvider;

  private final EntityDeletionOrUpdateAdapter<Provider> __updateAdapterOfProvider;

  // Compiled once; acquire hands out the cached statement, and release must return it so that
  // later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAdjustment;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchase;

  public ProviderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvider = new EntityInsertionAdapter<Provider>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the key while the id is still 0.
        return "INSERT OR ABORT INTO `Provider` (`id`,`code`,`fullName`,`job`,`phone`,`email`,`image`,`createdAt`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Provider value) {
        // Binding order follows the column list in createQuery; placeholder 1 is the id that
        // nullif turns into NULL when it is 0.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        if (value.getJob() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJob());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        // createdAt is stored as a nullable Long produced by DateConverter, so a null result
        // becomes SQL NULL rather than 0.
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
      }
    };
    // Matches on id alone, so a Provider object holding only the right id is enough to delete its
    // row.
    this.__deletionAdapterOfProvider = new EntityDeletionOrUpdateAdapter<Provider>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Provider` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Provider value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Placeholders 1 to 9 set the columns and placeholder 10 is the WHERE key; both carry the same
    // id, so the row keeps its key.
    this.__updateAdapterOfProvider = new EntityDeletionOrUpdateAdapter<Provider>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Provider` SET `id` = ?,`code` = ?,`fullName` = ?,`job` = ?,`phone` = ?,`email` = ?,`image` = ?,`createdAt` = ?,`description` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Provider value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        if (value.getJob() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJob());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        // Without this last bind the WHERE clause would compare against an unbound placeholder and
        // update no row.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfUpdateAdjustment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update Adjustment set client=? where clientId=? and type=0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update Purchase set providerName=? where providerId=?";
        return _query;
      }
    };
  }

  @Override
  public long add(final Provider provider) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned id is SQLite's rowid for the new row, which callers can set on the object.
      long _result = __insertionAdapterOfProvider.insertAndReturnId(provider);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Provider provider) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row that no longer exists is not an error; the count of deleted rows is dropped.
      __deletionAdapterOfProvider.handle(provider);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Provider provider) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProvider.handle(provider);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAdjustment(final String name, final long providerId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens; the finally block releases the statement
    // even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAdjustment.acquire();
    int _argIndex = 1;
    // A null name is bound as SQL NULL, which clears the client field of every matching
    // adjustment.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, providerId);
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped; zero matches commits as normal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAdjustment.release(_stmt);
    }
  }

  // Commits in its own transaction, separate from update and updateAdjustment, so a caller that
  // needs a rename applied across all three tables at once has to wrap the three calls in one
  // outer transaction.
  @Override
  public void updatePurchase(final String name, final long providerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchase.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, providerId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchase.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Provider>> getAll() {
    final String _sql = "select * from Provider";
    // The query has no arguments, so the statement is taken from the pool with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Provider"}, false, new Callable<List<Provider>>() {
      @Override
      public List<Provider> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final List<Provider> _result = new ArrayList<Provider>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Provider _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final String _tmpJob;
            _tmpJob = _cursor.getString(_cursorIndexOfJob);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final Date _tmpCreatedAt;
            final Long _tmp;
            // A NULL createdAt must be caught before getLong, because getLong cannot return null;
            // the converter then receives null instead of a number.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            // Constructor order differs from column order: image comes second, before fullName.
            // Because every one of these arguments is a String, swapping them here would compile
            // and silently store fields in the wrong place.
            _item = new Provider(_tmpCode,_tmpImage,_tmpFullName,_tmpJob,_tmpPhone,_tmpEmail,_tmpCreatedAt,_tmpDescription);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // An empty table yields an empty list rather than null.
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
  public LiveData<Provider> getOne(final long id) {
    final String _sql = "select * from Provider where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Observes the whole Provider table, so a write to any provider reruns this single-row query,
    // not only a write to this id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Provider"}, false, new Callable<Provider>() {
      @Override
      public Provider call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final Provider _result;
          // No matching row leaves the result null, and the LiveData emits that null.
          if(_cursor.moveToFirst()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final String _tmpJob;
            _tmpJob = _cursor.getString(_cursorIndexOfJob);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result = new Provider(_tmpCode,_tmpImage,_tmpFullName,_tmpJob,_tmpPhone,_tmpEmail,_tmpCreatedAt,_tmpDescription);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement bound with this id serves every rerun and goes back to the pool only when
      // the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
