/*
 * Runs the AdjustmentDao operations against the Room database held in __db. The constructor builds
 * three statement adapters once, for insert, delete and update, and each write method wraps its
 * adapter call in its own transaction. getAll returns LiveData whose Callable re-reads the whole
 * Adjustment table whenever Room's invalidation tracker reports a change to that table, so writes
 * through add, update or delete refresh its observers. Time passes through DateConverter in both
 * directions as a nullable Long.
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
import com.example.sale.models.Adjustment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AdjustmentDao. The id is assigned by the app, so it is inserted as given.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdjustmentDao_Impl implements AdjustmentDao {
  private final RoomDatabase __db;

  // Compiled once and reused by every add; it binds the eight columns in the order the INSERT
  // lists them.
  private final EntityInsertionAdapter<Adjustment> __insertionAdapterOfAdjustment;

  private final EntityDeletionOrUpdateAdapter<Adjustment> __deletionAdapterOfAdjustment;

  // Binds nine arguments: the eight column values, then the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Adjustment> __updateAdapterOfAdjustment;

  public AdjustmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdjustment = new EntityInsertionAdapter<Adjustment>(__db) {
      @Override
      public String createQuery() {
        // The id is inserted as given: the app assigns it.
        return "INSERT OR ABORT INTO `Adjustment` (`id`,`clientId`,`client`,`howMuch`,`type`,`time`,`description`,`modePayment`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Adjustment value) {
        // Because the id is bound unchanged, adding an Adjustment whose id is already stored
        // breaks the key constraint, and OR ABORT makes add throw instead of overwriting the row.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getClientId());
        if (value.getClient() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClient());
        }
        stmt.bindDouble(4, value.getHowMuch());
        stmt.bindLong(5, value.getType());
        final Long _tmp;
        // A null Long from DateConverter is stored as SQL NULL; getAll turns NULL back into a Date
        // through toDate.
        _tmp = DateConverter.fromDate(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        stmt.bindLong(8, value.getModePayment());
      }
    };
    this.__deletionAdapterOfAdjustment = new EntityDeletionOrUpdateAdapter<Adjustment>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Adjustment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Adjustment value) {
        // Only the key is bound, so the other fields of the passed Adjustment play no part; an id
        // that matches no row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAdjustment = new EntityDeletionOrUpdateAdapter<Adjustment>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Adjustment` SET `id` = ?,`clientId` = ?,`client` = ?,`howMuch` = ?,`type` = ?,`time` = ?,`description` = ?,`modePayment` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Adjustment value) {
        // The id is written back to itself and also used in WHERE, so update can never move a row
        // to a new key; an id matching no row changes nothing without an error.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getClientId());
        if (value.getClient() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClient());
        }
        stmt.bindDouble(4, value.getHowMuch());
        stmt.bindLong(5, value.getType());
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        stmt.bindLong(8, value.getModePayment());
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public long add(final Adjustment adjustment) {
    // Throws when called inside a suspending coroutine transaction, which this blocking path does
    // not support.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A key conflict throws here, which skips setTransactionSuccessful, so endTransaction rolls
      // the insert back and the exception reaches the caller.
      long _result = __insertionAdapterOfAdjustment.insertAndReturnId(adjustment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Adjustment adjustment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which this void method drops.
      __deletionAdapterOfAdjustment.handle(adjustment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Adjustment adjustment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAdjustment.handle(adjustment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Adjustment>> getAll() {
    final String _sql = "select * from Adjustment";
    // The query takes no arguments. The pooled query object goes back to Room's pool only in the
    // Callable's finalize, because the Callable keeps re-running it for as long as the LiveData
    // exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the Callable outside a transaction; Room runs it on a background
    // executor while the LiveData is observed, and again after each change to Adjustment.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Adjustment"}, false, new Callable<List<Adjustment>>() {
      @Override
      public List<Adjustment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once per run; a missing column throws rather than
          // reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
          final int _cursorIndexOfHowMuch = CursorUtil.getColumnIndexOrThrow(_cursor, "howMuch");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfModePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "modePayment");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<Adjustment> _result = new ArrayList<Adjustment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Adjustment _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            final String _tmpClient;
            _tmpClient = _cursor.getString(_cursorIndexOfClient);
            final double _tmpHowMuch;
            _tmpHowMuch = _cursor.getDouble(_cursorIndexOfHowMuch);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Date _tmpTime;
            final Long _tmp;
            // NULL is checked first because getLong cannot return null; a NULL time is passed to
            // toDate as a null Long.
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = DateConverter.toDate(_tmp);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            // The constructor takes seven fields; modePayment is not among them and is set just
            // below from its own column.
            _item = new Adjustment(_tmpId,_tmpClientId,_tmpClient,_tmpHowMuch,_tmpType,_tmpTime,_tmpDescription);
            final int _tmpModePayment;
            _tmpModePayment = _cursor.getInt(_cursorIndexOfModePayment);
            _item.setModePayment(_tmpModePayment);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failed read does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the Callable is garbage-collected, after the LiveData holding it is no longer
        // referenced.
        _statement.release();
      }
    });
  }
}
