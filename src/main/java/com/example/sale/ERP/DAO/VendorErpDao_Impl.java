/*
 * Maps VendorErp rows (id, name, password) to objects through Room and answers the login check.
 * The constructor prepares an insertion, deletion and update adapter and a shared bulk-delete
 * statement; each write borrows one of them inside a transaction on the shared RoomDatabase and
 * blocks until it ends. The reads, including login, bind their arguments once and return LiveData
 * whose query reruns whenever VendorErp changes while it is observed, so a login result can change
 * after it first emits.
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

import com.example.sale.ERP.models.VendorErp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the VendorErp table, keyed by the cashier's matricule (TEXT). Each write runs in
 * its own transaction, so a failed write leaves the table unchanged.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VendorErpDao_Impl implements VendorErpDao {
  // Owns the transactions and change tracking that every method here relies on.
  private final RoomDatabase __db;

  // Keeps its compiled INSERT for reuse by later add calls.
  private final EntityInsertionAdapter<VendorErp> __insertionAdapterOfVendorErp;

  // Deletes by id only; name and password on the passed object are ignored.
  private final EntityDeletionOrUpdateAdapter<VendorErp> __deletionAdapterOfVendorErp;

  private final EntityDeletionOrUpdateAdapter<VendorErp> __updateAdapterOfVendorErp;

  // Reused across removeAll calls as long as each acquire is matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public VendorErpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVendorErp = new EntityInsertionAdapter<VendorErp>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT raises a constraint exception for an id that is already stored, and add's
        // transaction then rolls back.
        return "INSERT OR ABORT INTO `VendorErp` (`id`,`name`,`password`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VendorErp value) {
        // Null strings become SQL NULL because bindString refuses null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
      }
    };
    this.__deletionAdapterOfVendorErp = new EntityDeletionOrUpdateAdapter<VendorErp>(__db) {
      @Override
      public String createQuery() {
        // A null id deletes nothing, since id = NULL is never true in SQL.
        return "DELETE FROM `VendorErp` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VendorErp value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfVendorErp = new EntityDeletionOrUpdateAdapter<VendorErp>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `VendorErp` SET `id` = ?,`name` = ?,`password` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VendorErp value) {
        // Positions 1 to 3 feed the SET list, position 4 the WHERE.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        // The WHERE id is the object's own id, so SET id leaves it unchanged; a name or password
        // is changed in place this way, and an unknown id updates no row.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No placeholders, so the compiled statement is reused without rebinding.
        final String _query = "delete from VendorErp where 1=1";
        return _query;
      }
    };
  }

  @Override
  public long add(final VendorErp vendorErp) {
    // Room throws IllegalStateException if this blocking call comes from a coroutine of a
    // suspending transaction while running off that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned long is the new row's SQLite rowid, not the TEXT id.
      long _result = __insertionAdapterOfVendorErp.insertAndReturnId(vendorErp);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VendorErp vendorErp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows from handle is dropped.
      __deletionAdapterOfVendorErp.handle(vendorErp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VendorErp vendorErp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVendorErp.handle(vendorErp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row in one statement. The LiveData reads refresh once it commits.
  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before beginTransaction so the finally releases exactly what was taken.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released even when the delete throws, after the transaction ends, so the next removeAll
      // can take the same statement.
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public LiveData<VendorErp> getOne(final long id) {
    final String _sql = "select * from VendorErp where id=?";
    // Pooled query with one slot, held until the Callable below is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id column is TEXT; SQLite converts the bound number to text before comparing, so
    // "42" matches 42.
    _statement.bindLong(_argIndex, id);
    // Watches VendorErp only; each committed write reruns call with this same id while the
    // LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VendorErp"}, false, new Callable<VendorErp>() {
      @Override
      public VendorErp call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final VendorErp _result;
          // No row for the id means the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            // The constructor takes id, name and password in column order.
            _result = new VendorErp(_tmpId,_tmpName,_tmpPassword);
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
        // The Callable may be rerun at any point, so the pooled query is only returned once it is
        // garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<VendorErp>> getAll() {
    final String _sql = "select * from VendorErp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"VendorErp"}, false, new Callable<List<VendorErp>>() {
      @Override
      public List<VendorErp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          // Sized from getCount; no vendors gives an empty list, not null.
          final List<VendorErp> _result = new ArrayList<VendorErp>(_cursor.getCount());
          // Visits every row once, in SQLite's unspecified order since there is no ORDER BY.
          while(_cursor.moveToNext()) {
            final VendorErp _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            _item = new VendorErp(_tmpId,_tmpName,_tmpPassword);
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
  public LiveData<VendorErp> login(final String username, final String pass) {
    // username is compared with the id column, and the password column must equal pass exactly as
    // stored.
    final String _sql = "select * from VendorErp where id=? and password=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null username binds NULL; id = NULL never matches, so the login emits null.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    // Likewise a null pass can match no row, even one whose password is NULL.
    if (pass == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pass);
    }
    // Because this reruns after any VendorErp write, a LiveData that gave a successful login can
    // later emit null, for example after removeAll or a password update.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VendorErp"}, false, new Callable<VendorErp>() {
      @Override
      public VendorErp call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final VendorErp _result;
          // Only the first matching row is read; id is the key, so there is at most one.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            _result = new VendorErp(_tmpId,_tmpName,_tmpPassword);
          } else {
            // No vendor with this id and password: the login failed.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on garbage collection, as in the other reads.
        _statement.release();
      }
    });
  }
}
