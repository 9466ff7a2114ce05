/*
 * Executes the ClientDao operations on the Room database in __db. Client inserts, updates and
 * deletes go through adapters built once in the constructor, each call in its own transaction, and
 * four shared prepared statements copy a client name into the Orderr, ReturnVoucher, Sale and
 * Adjustment tables by client id. getAll and getOne never read the stored solde column: they
 * compute it per client as total sales minus type 1 adjustments. Their LiveData is re-run on any
 * change to Sale, Adjustment or Client, so a new sale or payment refreshes the balance shown. Each
 * rename helper commits on its own.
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
import com.example.sale.models.Client;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ClientDao. Besides the Client rows, it copies a renamed client's name into its
 * orders, returns, sales and adjustments.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientDao_Impl implements ClientDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Client> __insertionAdapterOfClient;

  private final EntityDeletionOrUpdateAdapter<Client> __deletionAdapterOfClient;

  private final EntityDeletionOrUpdateAdapter<Client> __updateAdapterOfClient;

  // Each shared statement compiles its UPDATE once and is reused across calls; a caller must pair
  // acquire with release, which every rename method does in finally.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrder;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReturn;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSale;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAdjustment;

  public ClientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClient = new EntityInsertionAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the key while the id is still 0.
        return "INSERT OR ABORT INTO `Client` (`id`,`code`,`idTypesPrices`,`fullName`,`solde`,`phone`,`email`,`image`,`createdAt`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        stmt.bindLong(3, value.getIdTypesPrices());
        if (value.getFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFullName());
        }
        // solde is written to the stored column on insert and update, but the queries in this
        // class replace it with a computed value, so what is bound here is not what getAll or
        // getOne return.
        stmt.bindDouble(5, value.getSolde());
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        final Long _tmp;
        // A null Long from DateConverter is stored as NULL; the readers map NULL back through
        // toDate.
        _tmp = DateConverter.fromDate(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
      }
    };
    this.__deletionAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Client` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // Only the key is bound. Sale, Adjustment, Orderr and ReturnVoucher rows carrying this
        // client id are not touched by this statement.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Client` SET `id` = ?,`code` = ?,`idTypesPrices` = ?,`fullName` = ?,`solde` = ?,`phone` = ?,`email` = ?,`image` = ?,`createdAt` = ?,`description` = ? WHERE `id` = ?";
      }

      // Binds eleven arguments: the ten column values, then the id again for WHERE, so the key
      // itself never changes.
      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        stmt.bindLong(3, value.getIdTypesPrices());
        if (value.getFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFullName());
        }
        stmt.bindDouble(5, value.getSolde());
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfUpdateOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes every order with this client id; a client with no orders changes nothing.
        final String _query = "update Orderr set nameClient=? where clientId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReturn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update ReturnVoucher set clientName=? where clientId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSale = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update Sale set nameClient=? where clientId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAdjustment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update Adjustment set client=? where clientId=? and type<>0";
        return _query;
      }
    };
  }

  @Override
  public long add(final Client client) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the key SQLite gave the row when the id was 0; the passed Client keeps its old id
      // unless the caller sets it.
      long _result = __insertionAdapterOfClient.insertAndReturnId(client);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Client client) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of deleted rows is dropped; an unknown id deletes nothing.
      __deletionAdapterOfClient.handle(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Client client) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfClient.handle(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOrder(final String name, final long clientId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused, so both arguments are rebound on every call before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrder.acquire();
    int _argIndex = 1;
    // A null name is stored as SQL NULL in every matching order.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, clientId);
    // The transaction opens after binding and covers this one UPDATE only; a failure in a later
    // rename helper leaves this copy already committed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs even when executeUpdateDelete throws, so the shared statement is never left acquired.
      __preparedStmtOfUpdateOrder.release(_stmt);
    }
  }

  @Override
  public void updateReturn(final String name, final long clientId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReturn.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, clientId);
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored; a client with no return vouchers changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReturn.release(_stmt);
    }
  }

  @Override
  public void updateSale(final String name, final long clientId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSale.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, clientId);
    __db.beginTransaction();
    try {
      // Like the other rename helpers, this commits alone, so a caller wanting all copies changed
      // together must group the calls itself.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSale.release(_stmt);
    }
  }

  @Override
  public void updateAdjustment(final String name, final long clientId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAdjustment.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, clientId);
    __db.beginTransaction();
    try {
      // Only rows whose type is not 0 are renamed, as the WHERE clause bound above restricts them.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAdjustment.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Client>> getAll() {
    // Example: a client with sales of 120 and 80 and type 1 adjustments of 50 and 30 gets solde
    // 200 - 80 = 120. With no sales and no payments both coalesce calls give 0, so solde is 0
    // rather than NULL; adjustments of other types are ignored.
    final String _sql = "select id, code, idTypesPrices, fullName, phone, email, image, createdAt, description, (select coalesce(sum(sum),0) from Sale where clientId=Client.id) - (select coalesce(sum(howMuch),0) from Adjustment where type=1 and clientId=Client.id) as solde from Client";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes Sale and Adjustment as well as Client because solde is derived from them; a change
    // in any of the three re-runs the whole query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Sale","Adjustment","Client"}, false, new Callable<List<Client>>() {
      @Override
      public List<Client> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfIdTypesPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "idTypesPrices");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          // Resolves to the computed alias at the end of the select list, since the stored solde
          // column is not selected.
          final int _cursorIndexOfSolde = CursorUtil.getColumnIndexOrThrow(_cursor, "solde");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // Sized to the row count; with no clients the LiveData gets an empty list, not null.
          final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Client _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final long _tmpIdTypesPrices;
            _tmpIdTypesPrices = _cursor.getLong(_cursorIndexOfIdTypesPrices);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final double _tmpSolde;
            // The computed difference can be negative when a client's payments exceed its sales.
            _tmpSolde = _cursor.getDouble(_cursorIndexOfSolde);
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
            // The constructor takes solde after image and has no id parameter, so the id is read
            // and set just below.
            _item = new Client(_tmpCode,_tmpIdTypesPrices,_tmpFullName,_tmpPhone,_tmpEmail,_tmpImage,_tmpSolde,_tmpCreatedAt,_tmpDescription);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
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
        // Returns the pooled query once the Callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Client> getOne(final long id) {
    final String _sql = "select id, code, idTypesPrices, fullName, phone, email, image, createdAt, description, (select coalesce(sum(sum),0) from Sale where clientId=Client.id) - (select coalesce(sum(howMuch),0) from Adjustment where type=1 and clientId=Client.id) as solde from Client where id=?";
    // One argument slot, bound once here; every re-run reuses this value, so a returned LiveData
    // follows a single id for its whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Watches the same three tables as getAll, so this client's balance refreshes after any sale
    // or payment.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Sale","Adjustment","Client"}, false, new Callable<Client>() {
      @Override
      public Client call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfIdTypesPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "idTypesPrices");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfSolde = CursorUtil.getColumnIndexOrThrow(_cursor, "solde");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final Client _result;
          // Reads only the first row.
          if(_cursor.moveToFirst()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final long _tmpIdTypesPrices;
            _tmpIdTypesPrices = _cursor.getLong(_cursorIndexOfIdTypesPrices);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final double _tmpSolde;
            _tmpSolde = _cursor.getDouble(_cursorIndexOfSolde);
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
            _result = new Client(_tmpCode,_tmpIdTypesPrices,_tmpFullName,_tmpPhone,_tmpEmail,_tmpImage,_tmpSolde,_tmpCreatedAt,_tmpDescription);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            // No client has this id, for example after it was deleted, so observers receive a null
            // Client and must handle it.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query, with its bound id, once the Callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
