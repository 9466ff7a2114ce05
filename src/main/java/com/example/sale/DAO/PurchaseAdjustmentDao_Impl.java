/*
 * Maps PurchaseAdjustment objects, each pairing an adjustementId with a purchaseId under its own
 * id, to rows of the PurchaseAdjustment table. The constructor builds one insert, one delete and
 * one update adapter over the shared RoomDatabase. add, delete and update each wrap a single
 * adapter call in its own transaction. getOne and getAll read rows through a cursor and rebuild
 * each object with the two-argument constructor, then setId. getOne runs once and returns
 * directly, while getAll returns LiveData that reruns its query whenever the table is reported
 * changed.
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

import com.example.sale.models.PurchaseAdjustment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PurchaseAdjustmentDao_Impl implements PurchaseAdjustmentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseAdjustment> __insertionAdapterOfPurchaseAdjustment;

  private final EntityDeletionOrUpdateAdapter<PurchaseAdjustment> __deletionAdapterOfPurchaseAdjustment;

  private final EntityDeletionOrUpdateAdapter<PurchaseAdjustment> __updateAdapterOfPurchaseAdjustment;

  public PurchaseAdjustmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseAdjustment = new EntityInsertionAdapter<PurchaseAdjustment>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an object that has not been saved yet is inserted
        // without a key and the database assigns one. OR ABORT makes a constraint clash throw
        // instead of being skipped.
        return "INSERT OR ABORT INTO `PurchaseAdjustment` (`id`,`adjustementId`,`purchaseId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseAdjustment value) {
        // Parameter order must match the column list in createQuery: id, adjustementId,
        // purchaseId.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAdjustementId());
        stmt.bindLong(3, value.getPurchaseId());
      }
    };
    this.__deletionAdapterOfPurchaseAdjustment = new EntityDeletionOrUpdateAdapter<PurchaseAdjustment>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PurchaseAdjustment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseAdjustment value) {
        // Rows are matched only by id, so the other fields of the passed object play no part in
        // which row is deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPurchaseAdjustment = new EntityDeletionOrUpdateAdapter<PurchaseAdjustment>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PurchaseAdjustment` SET `id` = ?,`adjustementId` = ?,`purchaseId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseAdjustment value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAdjustementId());
        stmt.bindLong(3, value.getPurchaseId());
        // The fourth parameter is the WHERE id, the same value as the first, so the row keeps its
        // key. An object whose id matches no row changes nothing and raises no error.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long add(final PurchaseAdjustment purchaseAdjustment) {
    // Rejects a blocking call made while a suspending Room transaction is in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPurchaseAdjustment.insertAndReturnId(purchaseAdjustment);
      // Marked successful only after the insert returns. If the insert throws, endTransaction in
      // finally rolls it back and the exception reaches the caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PurchaseAdjustment purchaseAdjustment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPurchaseAdjustment.handle(purchaseAdjustment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PurchaseAdjustment purchaseAdjustment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPurchaseAdjustment.handle(purchaseAdjustment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PurchaseAdjustment getOne(final long id) {
    final String _sql = "select * from PurchaseAdjustment where id=?";
    // Borrows a pooled statement with one bind slot; it is released in finally so the pool can
    // reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdjustementId = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustementId");
      final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
      final PurchaseAdjustment _result;
      // Only the first matching row is read, and an id with no row yields null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final long _tmpAdjustementId;
        _tmpAdjustementId = _cursor.getLong(_cursorIndexOfAdjustementId);
        final long _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
        // id is not a constructor argument, so it is set after construction from the id column.
        _result = new PurchaseAdjustment(_tmpAdjustementId,_tmpPurchaseId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PurchaseAdjustment>> getAll() {
    final String _sql = "select * from PurchaseAdjustment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the PurchaseAdjustment table: each change reported for it reruns call() while
    // the LiveData is observed, producing a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseAdjustment"}, false, new Callable<List<PurchaseAdjustment>>() {
      @Override
      public List<PurchaseAdjustment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAdjustementId = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustementId");
          final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
          // Sized to the row count up front; an empty table gives an empty list, not null.
          final List<PurchaseAdjustment> _result = new ArrayList<PurchaseAdjustment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PurchaseAdjustment _item;
            final long _tmpAdjustementId;
            _tmpAdjustementId = _cursor.getLong(_cursorIndexOfAdjustementId);
            final long _tmpPurchaseId;
            _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
            _item = new PurchaseAdjustment(_tmpAdjustementId,_tmpPurchaseId);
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
        // Every rerun of call() reuses this statement, so it is released only when the callable is
        // garbage-collected rather than after each query.
        _statement.release();
      }
    });
  }
}
