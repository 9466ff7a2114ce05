/*
 * Maps ClientERP objects to rows of the ClientERP table through Room. The constructor builds an
 * insertion, a deletion and an update adapter plus a shared bulk-delete statement, and each write
 * method borrows one of them inside a transaction on the shared RoomDatabase. Reads bind their
 * arguments once and hand a Callable to the invalidation tracker, which reruns it in the
 * background whenever the table changes while the returned LiveData is observed.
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

import com.example.sale.ERP.models.ClientERP;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the ClientERP table, keyed by the ERP's client code (TEXT). Each write runs in
 * its own transaction, so a failed write leaves the table unchanged.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientErpDao_Impl implements ClientErpDao {
  // Every adapter, statement and query below runs against this one database, which also owns the
  // transactions and the change tracking.
  private final RoomDatabase __db;

  // Keeps its compiled INSERT and reuses it whenever no other call holds it, rebinding the six
  // values each time.
  private final EntityInsertionAdapter<ClientERP> __insertionAdapterOfClientERP;

  // Only the id of the passed object decides which row goes.
  private final EntityDeletionOrUpdateAdapter<ClientERP> __deletionAdapterOfClientERP;

  private final EntityDeletionOrUpdateAdapter<ClientERP> __updateAdapterOfClientERP;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public ClientErpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClientERP = new EntityInsertionAdapter<ClientERP>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 6 follow the column list, so bind must fill them in that order. OR
        // ABORT turns an already stored id into a constraint exception that undoes this statement,
        // and add then skips setTransactionSuccessful.
        return "INSERT OR ABORT INTO `ClientERP` (`id`,`codeBar`,`name`,`phone`,`address`,`solde`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClientERP value) {
        // bindString rejects null, so every String field is checked first and a null one is stored
        // as SQL NULL.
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
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        // solde is a primitive double, so it is always bound as a number and never written as NULL
        // from here.
        stmt.bindDouble(6, value.getSolde());
      }
    };
    this.__deletionAdapterOfClientERP = new EntityDeletionOrUpdateAdapter<ClientERP>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and id = NULL is never true in SQL, so that call deletes nothing;
        // an id with no row likewise removes zero rows.
        return "DELETE FROM `ClientERP` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClientERP value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfClientERP = new EntityDeletionOrUpdateAdapter<ClientERP>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ClientERP` SET `id` = ?,`codeBar` = ?,`name` = ?,`phone` = ?,`address` = ?,`solde` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClientERP value) {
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
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        stmt.bindDouble(6, value.getSolde());
        // Position 7 comes from the same getId as position 1, so SET id writes back the value it
        // matched on and a row never moves to another id; an unknown id updates zero rows.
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
        final String _query = "delete from ClientERP where 1=1";
        return _query;
      }
    };
  }

  @Override
  public long add(final ClientERP clientERP) {
    // Room throws IllegalStateException here if this blocking call comes from a coroutine of a
    // suspending transaction while running off that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The long is SQLite's rowid for the new row, not the TEXT id, because a TEXT primary key
      // does not replace the rowid.
      long _result = __insertionAdapterOfClientERP.insertAndReturnId(clientERP);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ClientERP clientERP) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows it removed, but delete returns void, so that count is lost.
      __deletionAdapterOfClientERP.handle(clientERP);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ClientERP clientERP) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfClientERP.handle(clientERP);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row in one statement. The LiveData reads refresh once it commits.
  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction begins, so the release in finally always has a statement to
    // hand back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even when the delete throws, so the next call can reuse the
      // compiled statement instead of building a new one.
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public LiveData<ClientERP> getOne(final long id) {
    final String _sql = "select * from ClientERP where id=?";
    // Borrows a pooled query object with one argument slot; finalize in the Callable returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id column is TEXT; SQLite converts the bound number to text before comparing, so
    // "42" matches 42.
    _statement.bindLong(_argIndex, id);
    // Only ClientERP is watched, and false means the query is not wrapped in a transaction; the id
    // bound above stays fixed for every rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClientERP"}, false, new Callable<ClientERP>() {
      @Override
      public ClientERP call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCodeBar = CursorUtil.getColumnIndexOrThrow(_cursor, "codeBar");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfSolde = CursorUtil.getColumnIndexOrThrow(_cursor, "solde");
          final ClientERP _result;
          // The id is the table key, so at most one row can match; with none, the LiveData emits
          // null and observers must handle it.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCodeBar;
            _tmpCodeBar = _cursor.getString(_cursorIndexOfCodeBar);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final double _tmpSolde;
            _tmpSolde = _cursor.getDouble(_cursorIndexOfSolde);
            _result = new ClientERP(_tmpId,_tmpCodeBar,_tmpName,_tmpPhone,_tmpAddress,_tmpSolde);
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
        // The Callable can run any number of times, so its pooled query is returned only when the
        // Callable itself is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ClientERP>> getAll() {
    final String _sql = "select * from ClientERP";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClientERP"}, false, new Callable<List<ClientERP>>() {
      @Override
      public List<ClientERP> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCodeBar = CursorUtil.getColumnIndexOrThrow(_cursor, "codeBar");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfSolde = CursorUtil.getColumnIndexOrThrow(_cursor, "solde");
          // Sized from getCount so the list never regrows; an empty table gives an empty list
          // rather than null.
          final List<ClientERP> _result = new ArrayList<ClientERP>(_cursor.getCount());
          // moveToNext starts before the first row and visits each row once; with no ORDER BY, the
          // order is whatever SQLite returns.
          while(_cursor.moveToNext()) {
            final ClientERP _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCodeBar;
            _tmpCodeBar = _cursor.getString(_cursorIndexOfCodeBar);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final double _tmpSolde;
            _tmpSolde = _cursor.getDouble(_cursorIndexOfSolde);
            _item = new ClientERP(_tmpId,_tmpCodeBar,_tmpName,_tmpPhone,_tmpAddress,_tmpSolde);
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
