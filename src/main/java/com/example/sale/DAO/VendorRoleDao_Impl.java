/*
 * Stores and observes VendorRole rows through Room, each linking a vendor id to a role id with an
 * authorization flag. The constructor builds three reusable statement adapters over the one shared
 * RoomDatabase: insert, delete by id and update by id. add, delete and update each run their
 * adapter inside a transaction. getOne and getAll bind their arguments into a pooled query once
 * and hand a Callable to the invalidation tracker, which re-runs it to refresh the returned
 * LiveData after writes to the table.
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

import com.example.sale.models.VendorRole;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VendorRoleDao_Impl implements VendorRoleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VendorRole> __insertionAdapterOfVendorRole;

  private final EntityDeletionOrUpdateAdapter<VendorRole> __deletionAdapterOfVendorRole;

  private final EntityDeletionOrUpdateAdapter<VendorRole> __updateAdapterOfVendorRole;

  public VendorRoleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id; a nonzero id is
    // inserted as given. OR ABORT makes any constraint failure throw and cancel the statement.
    this.__insertionAdapterOfVendorRole = new EntityInsertionAdapter<VendorRole>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `VendorRole` (`id`,`vendorId`,`roleId`,`isAuthorized`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VendorRole value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVendorId());
        stmt.bindLong(3, value.getRoleId());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; readers map any non-zero
        // value back to true.
        _tmp = value.isAuthorized() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // Deletion matches on id alone, so every other field of the passed object is ignored.
    this.__deletionAdapterOfVendorRole = new EntityDeletionOrUpdateAdapter<VendorRole>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VendorRole` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VendorRole value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfVendorRole = new EntityDeletionOrUpdateAdapter<VendorRole>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `VendorRole` SET `id` = ?,`vendorId` = ?,`roleId` = ?,`isAuthorized` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VendorRole value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVendorId());
        stmt.bindLong(3, value.getRoleId());
        final int _tmp;
        _tmp = value.isAuthorized() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Parameter 5 is the WHERE key and repeats getId(), so the row keeps its id and only the
        // other columns are rewritten.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long add(VendorRole vendorRole) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure throws here, which skips setTransactionSuccessful, so endTransaction
      // rolls back.
      long _result = __insertionAdapterOfVendorRole.insertAndReturnId(vendorRole);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(VendorRole vendorRole) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is 0 when no row has that id.
      _total += __deletionAdapterOfVendorRole.handle(vendorRole);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(VendorRole vendorRole) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfVendorRole.handle(vendorRole);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<VendorRole> getOne(long vendorId, long roleId) {
    final String _sql = "select * from VendorRole where vendorId=? and roleId=?";
    // The pooled statement is bound once here and reused by every re-run of the Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vendorId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, roleId);
    // Only writes to VendorRole invalidate this LiveData. false means the re-query runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VendorRole"}, false, new Callable<VendorRole>() {
      @Override
      public VendorRole call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          final int _cursorIndexOfIsAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthorized");
          final VendorRole _result;
          // Only the first matching row is read. Any further rows with the same vendorId and
          // roleId are ignored, and no match makes the LiveData emit null.
          if(_cursor.moveToFirst()) {
            final long _tmpVendorId;
            _tmpVendorId = _cursor.getLong(_cursorIndexOfVendorId);
            final long _tmpRoleId;
            _tmpRoleId = _cursor.getLong(_cursorIndexOfRoleId);
            final boolean _tmpIsAuthorized;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAuthorized);
            _tmpIsAuthorized = _tmp != 0;
            // The constructor takes no id, so the id column is read separately and applied with
            // setId.
            _result = new VendorRole(_tmpVendorId,_tmpRoleId,_tmpIsAuthorized);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<VendorRole>> getAll(long vendorId) {
    final String _sql = "select * from VendorRole where vendorId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vendorId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"VendorRole"}, false, new Callable<List<VendorRole>>() {
      @Override
      public List<VendorRole> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          final int _cursorIndexOfIsAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthorized");
          // Because getCount sizes the list and the loop starts before the first row, an empty
          // result yields an empty list, not null.
          final List<VendorRole> _result = new ArrayList<VendorRole>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VendorRole _item;
            final long _tmpVendorId;
            _tmpVendorId = _cursor.getLong(_cursorIndexOfVendorId);
            final long _tmpRoleId;
            _tmpRoleId = _cursor.getLong(_cursorIndexOfRoleId);
            final boolean _tmpIsAuthorized;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAuthorized);
            _tmpIsAuthorized = _tmp != 0;
            _item = new VendorRole(_tmpVendorId,_tmpRoleId,_tmpIsAuthorized);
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
