/*
 * Stores and reads Orderr rows in SQLite through Room. The constructor builds three statement
 * adapters: one inserts, one deletes by id and one updates by id. All three write through the one
 * RoomDatabase, and add, delete and update each run their adapter inside a transaction of its own.
 * getOne and getAll return LiveData that runs its query again whenever the Orderr table is
 * invalidated. The time field crosses the database boundary through DateConverter and is stored as
 * a nullable long.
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

import com.example.sale.helpers.DateConverter;
import com.example.sale.models.Orderr;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  // The database that every adapter, transaction and query in this class goes through.
  private final RoomDatabase __db;

  // Insert adapter for Orderr; bind must fill placeholders 1 to 7 in the same order as the column
  // list in createQuery.
  private final EntityInsertionAdapter<Orderr> __insertionAdapterOfOrderr;

  private final EntityDeletionOrUpdateAdapter<Orderr> __deletionAdapterOfOrderr;

  private final EntityDeletionOrUpdateAdapter<Orderr> __updateAdapterOfOrderr;

  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderr = new EntityInsertionAdapter<Orderr>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given, with no nullif, so an Orderr whose id is 0 is stored with id
        // 0. If the table already holds a row with a conflicting key, OR ABORT stops the statement
        // and it throws.
        return "INSERT OR ABORT INTO `Orderr` (`id`,`vendorId`,`clientId`,`sum`,`time`,`description`,`nameClient`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Orderr value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVendorId());
        stmt.bindLong(3, value.getClientId());
        stmt.bindDouble(4, value.getSum());
        final Long _tmp;
        // DateConverter turns the Date into a Long. When that result is null, the column gets SQL
        // NULL, because bindLong only takes a primitive long.
        _tmp = DateConverter.fromDate(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // description and nameClient may be null, and each is bound as NULL rather than passed to
        // bindString.
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getNameClient() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNameClient());
        }
      }
    };
    // The delete matches on id alone, so only the id of the passed Orderr matters. An id with no
    // matching row deletes nothing and raises no error.
    this.__deletionAdapterOfOrderr = new EntityDeletionOrUpdateAdapter<Orderr>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Orderr` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Orderr value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOrderr = new EntityDeletionOrUpdateAdapter<Orderr>(__db) {
      @Override
      public String createQuery() {
        // id appears twice: in SET and again as parameter 8 in WHERE. The row is found by the
        // object's id and every column is rewritten from the object. Both values come from
        // getId(), so an update can never move a row to a new id.
        return "UPDATE OR ABORT `Orderr` SET `id` = ?,`vendorId` = ?,`clientId` = ?,`sum` = ?,`time` = ?,`description` = ?,`nameClient` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Orderr value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVendorId());
        stmt.bindLong(3, value.getClientId());
        stmt.bindDouble(4, value.getSum());
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getNameClient() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNameClient());
        }
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public long add(final Orderr orderr) {
    // This throws if the calling thread is inside a suspending transaction. The begin/success/end
    // sequence then makes the insert commit only when insertAndReturnId returns normally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the rowid that SQLite reports for the inserted row.
      long _result = __insertionAdapterOfOrderr.insertAndReturnId(orderr);
      // Success is marked before endTransaction, so the insert commits. If the adapter throws, the
      // finally block ends the transaction unmarked and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Orderr orderr) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. The count of deleted rows is not returned to the
      // caller.
      __deletionAdapterOfOrderr.handle(orderr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Orderr orderr) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update is rolled back by the finally block if handle throws, for example on an OR
      // ABORT conflict.
      __updateAdapterOfOrderr.handle(orderr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Orderr> getOne(long id) {
    final String _sql = "select * from Orderr where id=?";
    // The statement is acquired and bound once here. It is reused every time the LiveData
    // recomputes, so it returns to Room's pool only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room watches the table Orderr with inTransaction false. Each change to that table makes Room
    // run call() again off the main thread and post the new result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Orderr"}, false, new Callable<Orderr>() {
      @Override
      public Orderr call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfNameClient = CursorUtil.getColumnIndexOrThrow(_cursor, "nameClient");
          final Orderr _result;
          // Only the first row is read. If no row has this id, the LiveData carries null rather
          // than raising an exception.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpVendorId;
            _tmpVendorId = _cursor.getLong(_cursorIndexOfVendorId);
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final Date _tmpTime;
            final Long _tmp;
            // A NULL time stays null on its way into DateConverter.toDate, instead of being read
            // as 0 by getLong.
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = DateConverter.toDate(_tmp);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpNameClient;
            _tmpNameClient = _cursor.getString(_cursorIndexOfNameClient);
            // The Orderr constructor takes nameClient fourth, after clientId, which does not match
            // the column order. Any change to that constructor must keep this argument list in
            // step.
            _result = new Orderr(_tmpId,_tmpVendorId,_tmpClientId,_tmpNameClient,_tmpSum,_tmpTime,_tmpDescription);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // call() can run many times on the same statement, so the statement is released only when
      // the callable itself is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Orderr>> getAll() {
    final String _sql = "select * from Orderr";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Orderr"}, false, new Callable<List<Orderr>>() {
      @Override
      public List<Orderr> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfNameClient = CursorUtil.getColumnIndexOrThrow(_cursor, "nameClient");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<Orderr> _result = new ArrayList<Orderr>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited exactly once, in the
          // order the query returns them.
          while(_cursor.moveToNext()) {
            final Orderr _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpVendorId;
            _tmpVendorId = _cursor.getLong(_cursorIndexOfVendorId);
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final Date _tmpTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = DateConverter.toDate(_tmp);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpNameClient;
            _tmpNameClient = _cursor.getString(_cursorIndexOfNameClient);
            _item = new Orderr(_tmpId,_tmpVendorId,_tmpClientId,_tmpNameClient,_tmpSum,_tmpTime,_tmpDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // This release happens in finalize, as it does in getOne, because the statement is shared
        // by every run of call().
        _statement.release();
      }
    });
  }
}
