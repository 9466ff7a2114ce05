/*
 * Reads and writes SaleAdjustement rows, each linking an adjustementId to a saleId, through one
 * RoomDatabase. The constructor builds three statement adapters: insert, delete by id and update
 * by id. add, delete and update each run their adapter inside their own transaction, which commits
 * only if the adapter call returns without throwing. getOne reads on the caller's thread. getAll
 * returns LiveData that reruns its query whenever the SaleAdjustement table changes.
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

import com.example.sale.models.SaleAdjustement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SaleAdjustementDao_Impl implements SaleAdjustementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SaleAdjustement> __insertionAdapterOfSaleAdjustement;

  private final EntityDeletionOrUpdateAdapter<SaleAdjustement> __deletionAdapterOfSaleAdjustement;

  private final EntityDeletionOrUpdateAdapter<SaleAdjustement> __updateAdapterOfSaleAdjustement;

  public SaleAdjustementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an unsaved entity's id of 0 into NULL, so SQLite picks a new id when id
    // is the integer primary key. Any other id is inserted as given, and OR ABORT makes a
    // conflicting id throw.
    this.__insertionAdapterOfSaleAdjustement = new EntityInsertionAdapter<SaleAdjustement>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `SaleAdjustement` (`id`,`adjustementId`,`saleId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleAdjustement value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAdjustementId());
        stmt.bindLong(3, value.getSaleId());
      }
    };
    this.__deletionAdapterOfSaleAdjustement = new EntityDeletionOrUpdateAdapter<SaleAdjustement>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SaleAdjustement` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleAdjustement value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSaleAdjustement = new EntityDeletionOrUpdateAdapter<SaleAdjustement>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SaleAdjustement` SET `id` = ?,`adjustementId` = ?,`saleId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleAdjustement value) {
        // The id is bound twice: at index 1 for SET and at index 4 for WHERE. The row is therefore
        // matched by the entity's current id, and the binding order must follow the placeholders
        // in the SQL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAdjustementId());
        stmt.bindLong(3, value.getSaleId());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long add(final SaleAdjustement saleAdjustement) {
    // Throws if called inside a suspending transaction. If setTransactionSuccessful is not
    // reached, endTransaction rolls the insert back, so a failed insert leaves no row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite gave the inserted row, which is the assigned key when the
      // entity's id was 0.
      final long _result = __insertionAdapterOfSaleAdjustement.insertAndReturnId(saleAdjustement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SaleAdjustement saleAdjustement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle matches by id only, so an entity whose id is in no row deletes nothing and raises
      // no error.
      __deletionAdapterOfSaleAdjustement.handle(saleAdjustement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SaleAdjustement saleAdjustement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSaleAdjustement.handle(saleAdjustement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SaleAdjustement getOne(final long id) {
    final String _sql = "select * from SaleAdjustement where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdjustementId = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustementId");
      final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
      final SaleAdjustement _result;
      // Only the first row is read, and with no matching id the method returns null, so callers
      // must check for it. The id is set after construction because the constructor takes only the
      // two link ids.
      if(_cursor.moveToFirst()) {
        final long _tmpAdjustementId;
        _tmpAdjustementId = _cursor.getLong(_cursorIndexOfAdjustementId);
        final long _tmpSaleId;
        _tmpSaleId = _cursor.getLong(_cursorIndexOfSaleId);
        _result = new SaleAdjustement(_tmpAdjustementId,_tmpSaleId);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally happens on success and on any
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SaleAdjustement>> getAll() {
    final String _sql = "select * from SaleAdjustement";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker what to watch. Each change to
    // SaleAdjustement reruns call() and posts a fresh list to active observers. The false flag
    // runs the read outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SaleAdjustement"}, false, new Callable<List<SaleAdjustement>>() {
      @Override
      public List<SaleAdjustement> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAdjustementId = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustementId");
          final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
          // Presizing to getCount avoids regrowth, and an empty table yields an empty list, never
          // null.
          final List<SaleAdjustement> _result = new ArrayList<SaleAdjustement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SaleAdjustement _item;
            final long _tmpAdjustementId;
            _tmpAdjustementId = _cursor.getLong(_cursorIndexOfAdjustementId);
            final long _tmpSaleId;
            _tmpSaleId = _cursor.getLong(_cursorIndexOfSaleId);
            _item = new SaleAdjustement(_tmpAdjustementId,_tmpSaleId);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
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
