/*
 * Carries out SpendDao on a RoomDatabase. The constructor builds one statement adapter per write,
 * and each adapter binds a Spend's fields to numbered SQL parameters. add, update and delete each
 * run their adapter inside their own transaction on the calling thread. getAll instead hands a
 * query Callable to the database's invalidation tracker, which runs it again and delivers a fresh
 * list whenever the Spend table changes. Reads rebuild each Spend through its constructor and then
 * set the id.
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
import com.example.sale.models.Spend;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SpendDao. The time is stored as epoch milliseconds through DateConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SpendDao_Impl implements SpendDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Spend> __insertionAdapterOfSpend;

  private final EntityDeletionOrUpdateAdapter<Spend> __deletionAdapterOfSpend;

  private final EntityDeletionOrUpdateAdapter<Spend> __updateAdapterOfSpend;

  public SpendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpend = new EntityInsertionAdapter<Spend>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the key while the id is still 0.
        return "INSERT OR ABORT INTO `Spend` (`id`,`amount`,`description`,`vendorId`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      // Parameter numbers follow the INSERT column list: id, amount, description, vendorId, time.
      // Adding a column means renumbering every later index.
      @Override
      public void bind(SupportSQLiteStatement stmt, Spend value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getAmount());
        // A null description is bound as NULL, since bindString rejects null.
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getVendorId());
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    // Binds only the id, so the other fields of the passed Spend play no part. A Spend whose id
    // matches no row deletes nothing.
    this.__deletionAdapterOfSpend = new EntityDeletionOrUpdateAdapter<Spend>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Spend` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Spend value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSpend = new EntityDeletionOrUpdateAdapter<Spend>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Spend` SET `id` = ?,`amount` = ?,`description` = ?,`vendorId` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Spend value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getAmount());
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getVendorId());
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // Parameter 6 feeds the WHERE clause. It and parameter 1 both come from getId, so the row
        // keeps its key and only its other columns are rewritten.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long add(final Spend spend) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      // An OR ABORT constraint failure throws here instead of returning an id.
      long _result = __insertionAdapterOfSpend.insertAndReturnId(spend);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Spend spend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of affected rows, which is dropped here, so a delete that matched
      // nothing is silent.
      __deletionAdapterOfSpend.handle(spend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Spend spend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSpend.handle(spend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Spend>> getAll() {
    final String _sql = "select * from Spend";
    // Acquired once per getAll call and reused by every run of the Callable until finalize
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array decides which changes trigger another run. The false argument means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Spend"}, false, new Callable<List<Spend>>() {
      @Override
      public List<Spend> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name on each run, so their order in the table does not matter,
          // and a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final List<Spend> _result = new ArrayList<Spend>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Spend _item;
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final long _tmpVendorId;
            _tmpVendorId = _cursor.getLong(_cursorIndexOfVendorId);
            final Date _tmpTime;
            final Long _tmp;
            // Checking isNull first hands DateConverter.toDate a null Long for a NULL time,
            // instead of reading that column with getLong.
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = DateConverter.toDate(_tmp);
            // The constructor takes no id, so the key is read and set after the item is built.
            _item = new Spend(_tmpAmount,_tmpDescription,_tmpVendorId,_tmpTime);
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
