/*
 * Converts ReturnVoucherAdjustment objects to and from table rows. Three statement adapters, built
 * once in the constructor, bind an object's id, adjustementId and returnVoucherId by position for
 * insert, update and delete. Each write method brackets its adapter call with begin,
 * mark-successful and end, so a throw rolls back. getAll gives the invalidation tracker a query
 * and a row-mapping callable, which it re-runs whenever the table is written and publishes each
 * rebuilt list through LiveData.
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

import com.example.sale.models.ReturnVoucherAdjustment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ReturnVoucherAdjustmentDao. Each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReturnVoucherAdjustmentDao_Impl implements ReturnVoucherAdjustmentDao {
  // Database for all adapters and for the invalidation tracker behind getAll.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReturnVoucherAdjustment> __insertionAdapterOfReturnVoucherAdjustment;

  private final EntityDeletionOrUpdateAdapter<ReturnVoucherAdjustment> __deletionAdapterOfReturnVoucherAdjustment;

  private final EntityDeletionOrUpdateAdapter<ReturnVoucherAdjustment> __updateAdapterOfReturnVoucherAdjustment;

  public ReturnVoucherAdjustmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReturnVoucherAdjustment = new EntityInsertionAdapter<ReturnVoucherAdjustment>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the key while the id is still 0.
        return "INSERT OR ABORT INTO `ReturnVoucherAdjustment` (`id`,`adjustementId`,`returnVoucherId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnVoucherAdjustment value) {
        // Positions 1 to 3 follow the column list id, adjustementId, returnVoucherId; changing one
        // side alone swaps values between columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAdjustementId());
        stmt.bindLong(3, value.getReturnVoucherId());
      }
    };
    this.__deletionAdapterOfReturnVoucherAdjustment = new EntityDeletionOrUpdateAdapter<ReturnVoucherAdjustment>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; the other fields of the passed object are ignored.
        return "DELETE FROM `ReturnVoucherAdjustment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnVoucherAdjustment value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfReturnVoucherAdjustment = new EntityDeletionOrUpdateAdapter<ReturnVoucherAdjustment>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ReturnVoucherAdjustment` SET `id` = ?,`adjustementId` = ?,`returnVoucherId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnVoucherAdjustment value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAdjustementId());
        stmt.bindLong(3, value.getReturnVoucherId());
        // The id is bound again for the WHERE clause; when no row has it, nothing changes and no
        // error is raised.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long add(final ReturnVoucherAdjustment returnVoucherAdjustment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throw, for instance on an id already stored under INSERT OR ABORT, skips
      // setTransactionSuccessful, so endTransaction rolls back; otherwise the row id SQLite
      // reports is returned.
      long _result = __insertionAdapterOfReturnVoucherAdjustment.insertAndReturnId(returnVoucherAdjustment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReturnVoucherAdjustment returnVoucherAdjustment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded, so deleting a missing row passes silently.
      __deletionAdapterOfReturnVoucherAdjustment.handle(returnVoucherAdjustment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReturnVoucherAdjustment returnVoucherAdjustment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReturnVoucherAdjustment.handle(returnVoucherAdjustment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ReturnVoucherAdjustment>> getAll() {
    final String _sql = "select * from ReturnVoucherAdjustment";
    // Acquired once per LiveData because the callable may run many times; finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs call() after writes to ReturnVoucherAdjustment; false means the read is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ReturnVoucherAdjustment"}, false, new Callable<List<ReturnVoucherAdjustment>>() {
      @Override
      public List<ReturnVoucherAdjustment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAdjustementId = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustementId");
          final int _cursorIndexOfReturnVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "returnVoucherId");
          // An empty table yields an empty list, never null.
          final List<ReturnVoucherAdjustment> _result = new ArrayList<ReturnVoucherAdjustment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReturnVoucherAdjustment _item;
            final long _tmpAdjustementId;
            _tmpAdjustementId = _cursor.getLong(_cursorIndexOfAdjustementId);
            final long _tmpReturnVoucherId;
            _tmpReturnVoucherId = _cursor.getLong(_cursorIndexOfReturnVoucherId);
            // The constructor takes only adjustementId and returnVoucherId; the id is set
            // afterward from its own column.
            _item = new ReturnVoucherAdjustment(_tmpAdjustementId,_tmpReturnVoucherId);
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
        // Returns the query to the pool only once the callable is collected and no re-run can need
        // it.
        _statement.release();
      }
    });
  }
}
