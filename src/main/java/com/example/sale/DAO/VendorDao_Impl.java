/*
 * Carries out VendorDao for Vendor rows with twelve columns. The constructor prepares insert,
 * update and delete adapters. The insert and update adapters bind the same twelve values in the
 * same order, and update binds the id once more for its WHERE clause. Each write opens a
 * transaction, runs one adapter and commits only if the adapter returned without throwing. The
 * three reads each hand a Callable to the invalidation tracker. getAll maps every row. getOne and
 * findByEmailAndPassword bind their arguments once, map at most the first row, and emit null when
 * none matches. Booleans are stored as 1 and 0, and dates go through DateConverter in both
 * directions.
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
import com.example.sale.models.Vendor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements VendorDao. The image is stored as a BLOB; add returns the new vendor's id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VendorDao_Impl implements VendorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Vendor> __insertionAdapterOfVendor;

  private final EntityDeletionOrUpdateAdapter<Vendor> __deletionAdapterOfVendor;

  private final EntityDeletionOrUpdateAdapter<Vendor> __updateAdapterOfVendor;

  public VendorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVendor = new EntityInsertionAdapter<Vendor>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the key while the id is still 0.
        return "INSERT OR ABORT INTO `Vendor` (`id`,`code`,`fullName`,`salary`,`phone`,`email`,`image`,`password`,`isAdmin`,`birthDay`,`createdAt`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter numbers follow the INSERT column list: id, code, fullName, salary, phone, email,
      // image, password, isAdmin, birthDay, createdAt, description. Inserting a column means
      // shifting every later index here and in the update adapter.
      @Override
      public void bind(SupportSQLiteStatement stmt, Vendor value) {
        stmt.bindLong(1, value.getId());
        // Each nullable string or byte array gets an explicit NULL branch, because bindString and
        // bindBlob reject null.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        // salary is a primitive double, so it is always bound as a number and never as NULL.
        stmt.bindDouble(4, value.getSalary());
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          // The image bytes go into the column as a blob; a null image leaves the column NULL.
          stmt.bindBlob(7, value.getImage());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPassword());
        }
        final int _tmp;
        // isAdmin is stored as an integer, 1 for true and 0 for false. Reads turn it back with a
        // nonzero test.
        _tmp = value.isAdmin() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final Long _tmp_1;
        // Both dates pass through DateConverter.fromDate. A null result is stored as NULL, so no
        // placeholder number reaches the column.
        _tmp_1 = DateConverter.fromDate(value.getBirthDay());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.fromDate(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
      }
    };
    // Binds only the id, so none of the other eleven fields of the passed Vendor take part in the
    // match.
    this.__deletionAdapterOfVendor = new EntityDeletionOrUpdateAdapter<Vendor>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Vendor` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vendor value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfVendor = new EntityDeletionOrUpdateAdapter<Vendor>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Vendor` SET `id` = ?,`code` = ?,`fullName` = ?,`salary` = ?,`phone` = ?,`email` = ?,`image` = ?,`password` = ?,`isAdmin` = ?,`birthDay` = ?,`createdAt` = ?,`description` = ? WHERE `id` = ?";
      }

      // Binds the same twelve values as the insert adapter, in the same order, and then adds the
      // id as parameter 13.
      @Override
      public void bind(SupportSQLiteStatement stmt, Vendor value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        stmt.bindDouble(4, value.getSalary());
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getImage());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPassword());
        }
        final int _tmp;
        _tmp = value.isAdmin() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final Long _tmp_1;
        _tmp_1 = DateConverter.fromDate(value.getBirthDay());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.fromDate(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        // Parameter 13 feeds the WHERE clause. It uses the same getId value as parameter 1, so for
        // a Vendor with id 5 both parameters bind 5. Row 5 keeps its key and only its other
        // columns are rewritten.
        stmt.bindLong(13, value.getId());
      }
    };
  }

  @Override
  public long add(final Vendor vendor) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      // An OR ABORT constraint failure throws here instead of returning an id.
      long _result = __insertionAdapterOfVendor.insertAndReturnId(vendor);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Vendor vendor) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected-row count, which is dropped, so deleting a vendor whose id is
      // absent is silent.
      __deletionAdapterOfVendor.handle(vendor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Vendor vendor) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id that matches no row updates nothing and raises no error.
      __updateAdapterOfVendor.handle(vendor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Vendor>> getAll() {
    final String _sql = "select * from Vendor";
    // Acquired once per getAll call and reused by every run of the Callable until finalize
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs again whenever the Vendor table changes. The false argument means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Vendor"}, false, new Callable<List<Vendor>>() {
      @Override
      public List<Vendor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name on each run, so table column order does not matter, and a
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "salary");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDay");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // An empty table yields an empty list, not null.
          final List<Vendor> _result = new ArrayList<Vendor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Vendor _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final double _tmpSalary;
            _tmpSalary = _cursor.getDouble(_cursorIndexOfSalary);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final byte[] _tmpImage;
            _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final boolean _tmpIsAdmin;
            final int _tmp;
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and any other
            // integer also gives true.
            _tmp = _cursor.getInt(_cursorIndexOfIsAdmin);
            _tmpIsAdmin = _tmp != 0;
            final Date _tmpBirthDay;
            final Long _tmp_1;
            // Checking isNull first gives DateConverter.toDate a null Long for a NULL date,
            // instead of reading the column with getLong. createdAt below follows the same rule.
            if (_cursor.isNull(_cursorIndexOfBirthDay)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfBirthDay);
            }
            _tmpBirthDay = DateConverter.toDate(_tmp_1);
            final Date _tmpCreatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp_2);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            // The constructor takes the image before the email, unlike the column order, and takes
            // no id. The id is therefore read and set after construction.
            _item = new Vendor(_tmpCode,_tmpFullName,_tmpSalary,_tmpPhone,_tmpImage,_tmpEmail,_tmpPassword,_tmpIsAdmin,_tmpBirthDay,_tmpCreatedAt,_tmpDescription);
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
        // Releasing here returns the pooled statement once the Callable, and with it the LiveData,
        // is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Vendor> getOne(final long id) {
    final String _sql = "select * from Vendor where id=?";
    // One argument slot. The id is bound once, here, so every run of the query looks up this same
    // id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The whole Vendor table is watched, so a change to any vendor runs this lookup again, not
    // only a change to row id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Vendor"}, false, new Callable<Vendor>() {
      @Override
      public Vendor call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "salary");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDay");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final Vendor _result;
          // moveToFirst is false on an empty result, so the LiveData emits null when no row has
          // this id. Any further rows are not read.
          if(_cursor.moveToFirst()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final double _tmpSalary;
            _tmpSalary = _cursor.getDouble(_cursorIndexOfSalary);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final byte[] _tmpImage;
            _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final boolean _tmpIsAdmin;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAdmin);
            _tmpIsAdmin = _tmp != 0;
            final Date _tmpBirthDay;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBirthDay)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfBirthDay);
            }
            _tmpBirthDay = DateConverter.toDate(_tmp_1);
            final Date _tmpCreatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp_2);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            // Built the same way as in getAll: image before email in the constructor, then the id
            // set separately.
            _result = new Vendor(_tmpCode,_tmpFullName,_tmpSalary,_tmpPhone,_tmpImage,_tmpEmail,_tmpPassword,_tmpIsAdmin,_tmpBirthDay,_tmpCreatedAt,_tmpDescription);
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
  public LiveData<Vendor> findByEmailAndPassword(final String email, final String password) {
    final String _sql = "select * from Vendor where email=? and password=?";
    // Two argument slots. Both values are bound once here and reused on every run of the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null email binds NULL, and email = NULL is never true in SQL. A null email therefore
    // always yields no row, and the LiveData emits null.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    _argIndex = 2;
    // The same rule applies to the password: a null password matches no row.
    if (password == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, password);
    }
    // Runs again on any Vendor change. If the matched vendor's email or password is later changed,
    // the next run finds no row and the LiveData emits null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Vendor"}, false, new Callable<Vendor>() {
      @Override
      public Vendor call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "salary");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDay");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final Vendor _result;
          // Only the first match is read. The query has no ORDER BY, so if several vendors share
          // this email and password, which one comes back is not fixed by this code.
          if(_cursor.moveToFirst()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final double _tmpSalary;
            _tmpSalary = _cursor.getDouble(_cursorIndexOfSalary);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final byte[] _tmpImage;
            _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final boolean _tmpIsAdmin;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAdmin);
            _tmpIsAdmin = _tmp != 0;
            final Date _tmpBirthDay;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBirthDay)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfBirthDay);
            }
            _tmpBirthDay = DateConverter.toDate(_tmp_1);
            final Date _tmpCreatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp_2);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result = new Vendor(_tmpCode,_tmpFullName,_tmpSalary,_tmpPhone,_tmpImage,_tmpEmail,_tmpPassword,_tmpIsAdmin,_tmpBirthDay,_tmpCreatedAt,_tmpDescription);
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
}
