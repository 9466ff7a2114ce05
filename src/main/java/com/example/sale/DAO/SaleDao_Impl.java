/*
 * Stores Sale rows and computes the figures behind the sales reports. The constructor builds
 * insert, update and delete adapters that bind Sale fields by position, and each write runs one
 * adapter call inside its own transaction. Each read returns LiveData: the method binds its
 * arguments into a pooled query, and the invalidation tracker re-runs a row-mapping callable
 * whenever a listed table is written. The count and chart methods group rows with time at or after
 * since by strftime(format) over local time. For each bucket they return a count or a sum plus the
 * earliest time, while rapport() returns whole-table totals.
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
import com.example.sale.models.ChartsModel;
import com.example.sale.models.ChartsModel2;
import com.example.sale.models.Rapport;
import com.example.sale.models.Sale;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SaleDao: the Sale rows, the overall totals, and the per-day or per-month amounts
 * and counts behind the report charts.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SaleDao_Impl implements SaleDao {
  // Database for every adapter and query; the LiveData readers also take their invalidation
  // tracker from it.
  private final RoomDatabase __db;

  // Built once and reused by add; binds eight Sale fields by position.
  private final EntityInsertionAdapter<Sale> __insertionAdapterOfSale;

  // Delete adapter keyed on the id only.
  private final EntityDeletionOrUpdateAdapter<Sale> __deletionAdapterOfSale;

  // Update adapter that rewrites all eight columns of the row matching the id.
  private final EntityDeletionOrUpdateAdapter<Sale> __updateAdapterOfSale;

  public SaleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSale = new EntityInsertionAdapter<Sale>(__db) {
      @Override
      public String createQuery() {
        // The id is inserted as given: the app assigns it.
        return "INSERT OR ABORT INTO `Sale` (`id`,`vendorId`,`clientId`,`sum`,`payed`,`time`,`description`,`nameClient`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sale value) {
        // Positions 1 to 8 follow the column list in createQuery. With no nullif around the id, 0
        // is stored as 0, and under INSERT OR ABORT an id already present aborts the insert.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVendorId());
        stmt.bindLong(3, value.getClientId());
        stmt.bindDouble(4, value.getSum());
        stmt.bindDouble(5, value.getPayed());
        final Long _tmp;
        // time is stored as a nullable Long from DateConverter; the chart queries divide it by
        // 1000 and read the result as Unix seconds, so they treat it as milliseconds.
        _tmp = DateConverter.fromDate(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // bindString does not accept null, so a missing description or client name is bound as SQL
        // NULL.
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getNameClient() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNameClient());
        }
      }
    };
    this.__deletionAdapterOfSale = new EntityDeletionOrUpdateAdapter<Sale>(__db) {
      @Override
      public String createQuery() {
        // Only the id matters for delete; every other field of the passed Sale is ignored.
        return "DELETE FROM `Sale` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sale value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSale = new EntityDeletionOrUpdateAdapter<Sale>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Sale` SET `id` = ?,`vendorId` = ?,`clientId` = ?,`sum` = ?,`payed` = ?,`time` = ?,`description` = ?,`nameClient` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sale value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVendorId());
        stmt.bindLong(3, value.getClientId());
        stmt.bindDouble(4, value.getSum());
        stmt.bindDouble(5, value.getPayed());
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
        if (value.getNameClient() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNameClient());
        }
        // The id is bound again for the WHERE clause; when no row has it, nothing changes and no
        // error is raised.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public long add(final Sale sale) {
    // Room check that the call is not made inside a suspending transaction; the method blocks
    // until the write finishes.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throw, such as a key conflict under INSERT OR ABORT, skips setTransactionSuccessful, so
      // endTransaction rolls back; otherwise the row id SQLite reports is returned.
      long _result = __insertionAdapterOfSale.insertAndReturnId(sale);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Sale sale) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded, so deleting a sale that is not stored passes silently.
      __deletionAdapterOfSale.handle(sale);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Sale sale) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every column, id included, is rewritten from the object for the row whose id matches.
      __updateAdapterOfSale.handle(sale);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ChartsModel2>> countBuys(final String format, final Date since) {
    // Counts Purchase rows, not sales, per time bucket. With format '%Y-%m', purchases on the 3rd
    // and the 20th of one month form one row with count 2 and createdAt at the time of the 3rd. A
    // month without purchases yields no row, so callers see gaps rather than zeros. 'localtime'
    // puts bucket edges on the device's local calendar.
    final String _sql = "select count(*) as count, min(time) as createdAt from Purchase where time>=? group by strftime(?, time/1000, 'unixepoch', 'localtime') order by createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // If since converts to null it is bound as NULL; time>=NULL is never true, and the list comes
    // back empty.
    _tmp = DateConverter.fromDate(since);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null format makes strftime return NULL for every row, so all rows from since onward
    // collapse into one group.
    if (format == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, format);
    }
    // Listens only to Purchase, the single table this query reads, although the method sits in the
    // Sale accessor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Purchase"}, false, new Callable<List<ChartsModel2>>() {
      @Override
      public List<ChartsModel2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // Presized from the cursor; no matching rows give an empty list.
          final List<ChartsModel2> _result = new ArrayList<ChartsModel2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChartsModel2 _item;
            final int _tmpCount;
            // count(*) is never NULL, so it is read without a null check.
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            // time>=? drops rows whose time is NULL, so min(time) is normally present; the isNull
            // check still maps NULL to a null Date.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp_1);
            _item = new ChartsModel2(_tmpCount,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released when the callable is garbage-collected, since the LiveData may re-run it at any
        // time before then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ChartsModel2>> countOrders(final String format, final Date since) {
    // Same bucketing as countBuys over the Orderr table; with format '%Y-%m-%d', three orders on
    // one local day give a single row with count 3.
    final String _sql = "select count(*) as count, min(time) as createdAt from Orderr where time>=? group by strftime(?, time/1000, 'unixepoch', 'localtime') order by createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.fromDate(since);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (format == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, format);
    }
    // Re-runs only after writes to Orderr.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Orderr"}, false, new Callable<List<ChartsModel2>>() {
      @Override
      public List<ChartsModel2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<ChartsModel2> _result = new ArrayList<ChartsModel2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChartsModel2 _item;
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp_1);
            _item = new ChartsModel2(_tmpCount,_tmpCreatedAt);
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

  @Override
  public LiveData<List<ChartsModel2>> countReturns(final String format, final Date since) {
    // Counts ReturnVoucher rows per bucket, using the same time filter, grouping and ordering as
    // the other count methods.
    final String _sql = "select count(*) as count, min(time) as createdAt from ReturnVoucher where time>=? group by strftime(?, time/1000, 'unixepoch', 'localtime') order by createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.fromDate(since);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (format == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, format);
    }
    // Re-runs only after writes to ReturnVoucher.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ReturnVoucher"}, false, new Callable<List<ChartsModel2>>() {
      @Override
      public List<ChartsModel2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<ChartsModel2> _result = new ArrayList<ChartsModel2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChartsModel2 _item;
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp_1);
            _item = new ChartsModel2(_tmpCount,_tmpCreatedAt);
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

  @Override
  public LiveData<List<ChartsModel2>> countSales(final String format, final Date since) {
    // Counts Sale rows per bucket; because of order by createdAt, buckets come out in ascending
    // order of their earliest sale.
    final String _sql = "select count(*) as count, min(time) as createdAt from Sale where time>=? group by strftime(?, time/1000, 'unixepoch', 'localtime') order by createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.fromDate(since);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (format == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, format);
    }
    // Any insert, update or delete on Sale refreshes this count along with the other Sale readers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Sale"}, false, new Callable<List<ChartsModel2>>() {
      @Override
      public List<ChartsModel2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<ChartsModel2> _result = new ArrayList<ChartsModel2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChartsModel2 _item;
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp_1);
            _item = new ChartsModel2(_tmpCount,_tmpCreatedAt);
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

  @Override
  public LiveData<List<Sale>> getAll() {
    // Returns every sale; with no ORDER BY, the row order is whatever SQLite produces.
    final String _sql = "select * from Sale";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs after any write to Sale and posts the full list again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Sale"}, false, new Callable<List<Sale>>() {
      @Override
      public List<Sale> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so the mapping does not depend on the order
          // select * returns; a missing column throws at once.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfPayed = CursorUtil.getColumnIndexOrThrow(_cursor, "payed");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfNameClient = CursorUtil.getColumnIndexOrThrow(_cursor, "nameClient");
          // Presized from the cursor; an empty table yields an empty list.
          final List<Sale> _result = new ArrayList<Sale>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sale _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpVendorId;
            _tmpVendorId = _cursor.getLong(_cursorIndexOfVendorId);
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final double _tmpPayed;
            _tmpPayed = _cursor.getDouble(_cursorIndexOfPayed);
            final Date _tmpTime;
            final Long _tmp;
            // A NULL time stays a null Date instead of depending on what getLong gives for NULL.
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
            // Sale's constructor takes id, vendorId, clientId, nameClient, sum, payed, time,
            // description in that order, which differs from the column order; each value comes
            // from the index found by name above.
            _item = new Sale(_tmpId,_tmpVendorId,_tmpClientId,_tmpNameClient,_tmpSum,_tmpPayed,_tmpTime,_tmpDescription);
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

  @Override
  public LiveData<Sale> getOne(final long id) {
    // Observable single-row lookup: it emits null while no sale has the id and emits the row once
    // it exists, because any Sale write re-runs the query.
    final String _sql = "select * from Sale where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Sale"}, false, new Callable<Sale>() {
      @Override
      public Sale call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfPayed = CursorUtil.getColumnIndexOrThrow(_cursor, "payed");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfNameClient = CursorUtil.getColumnIndexOrThrow(_cursor, "nameClient");
          final Sale _result;
          // Only the first row is mapped; an empty result yields null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpVendorId;
            _tmpVendorId = _cursor.getLong(_cursorIndexOfVendorId);
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final double _tmpPayed;
            _tmpPayed = _cursor.getDouble(_cursorIndexOfPayed);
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
            _result = new Sale(_tmpId,_tmpVendorId,_tmpClientId,_tmpNameClient,_tmpSum,_tmpPayed,_tmpTime,_tmpDescription);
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
        // Released when the callable is collected, because the LiveData can re-run the lookup
        // until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Rapport> rapport() {
    // Six scalar subqueries sit in a select without FROM, so exactly one row always comes back,
    // and coalesce turns the NULL sum of an empty table into 0. Example: sales with sum 100 and 50
    // and payed 100 and 20 give sales 150, salesPayed 120 and salesNotPayed 30. Only Adjustment
    // rows with type equal to 1 count toward adjustments.
    final String _sql = "select (select coalesce(sum(amount),0) from Spend) as charges, (select coalesce(sum(sum),0) from Sale) as sales, (select coalesce(sum(howMuch),0) from Adjustment where type=1) as adjustments, (select coalesce(sum(sum),0) from ReturnVoucher) as returns, (select coalesce(sum(payed),0) from Sale) as salesPayed, (select coalesce(sum(sum-payed),0) from Sale) as salesNotPayed";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listens to all four source tables, so the totals refresh when any of them is written.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Spend","Sale","Adjustment","ReturnVoucher"}, false, new Callable<Rapport>() {
      @Override
      public Rapport call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The aliases in the SQL give the column names read here; renaming one side alone makes
          // getColumnIndexOrThrow throw.
          final int _cursorIndexOfCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "charges");
          final int _cursorIndexOfSales = CursorUtil.getColumnIndexOrThrow(_cursor, "sales");
          final int _cursorIndexOfAdjustments = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustments");
          final int _cursorIndexOfReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "returns");
          final int _cursorIndexOfSalesPayed = CursorUtil.getColumnIndexOrThrow(_cursor, "salesPayed");
          final int _cursorIndexOfSalesNotPayed = CursorUtil.getColumnIndexOrThrow(_cursor, "salesNotPayed");
          final Rapport _result;
          // The select always yields one row, so this branch is taken and the null branch below is
          // not reached in practice.
          if(_cursor.moveToFirst()) {
            final double _tmpCharges;
            _tmpCharges = _cursor.getDouble(_cursorIndexOfCharges);
            final double _tmpSales;
            _tmpSales = _cursor.getDouble(_cursorIndexOfSales);
            final double _tmpAdjustments;
            _tmpAdjustments = _cursor.getDouble(_cursorIndexOfAdjustments);
            final double _tmpReturns;
            _tmpReturns = _cursor.getDouble(_cursorIndexOfReturns);
            final double _tmpSalesPayed;
            _tmpSalesPayed = _cursor.getDouble(_cursorIndexOfSalesPayed);
            final double _tmpSalesNotPayed;
            _tmpSalesNotPayed = _cursor.getDouble(_cursorIndexOfSalesNotPayed);
            // Arguments follow the column order charges, sales, adjustments, returns, salesPayed,
            // salesNotPayed.
            _result = new Rapport(_tmpCharges,_tmpSales,_tmpAdjustments,_tmpReturns,_tmpSalesPayed,_tmpSalesNotPayed);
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
  public LiveData<List<ChartsModel>> rapportCharges(final String format, final Date since) {
    // Sums Spend.amount per bucket from since onward; a period with no spending produces no row
    // rather than a zero.
    final String _sql = "select sum(amount) as amount, min(time) as createdAt from Spend where time>=? group by strftime(?, time/1000, 'unixepoch', 'localtime') order by createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.fromDate(since);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (format == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, format);
    }
    // Refreshes only after writes to Spend.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Spend"}, false, new Callable<List<ChartsModel>>() {
      @Override
      public List<ChartsModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<ChartsModel> _result = new ArrayList<ChartsModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChartsModel _item;
            final double _tmpAmount;
            // The bucket total is read with getDouble; a group exists only when at least one row
            // matched.
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // createdAt is the earliest time in the bucket, so each point sits at its first entry
            // rather than at the bucket's calendar start.
            _tmpCreatedAt = DateConverter.toDate(_tmp_1);
            _item = new ChartsModel(_tmpAmount,_tmpCreatedAt);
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

  @Override
  public LiveData<List<ChartsModel>> rapportPayed(final String format, final Date since) {
    // Sums the paid part of sales per bucket; with format '%Y-%m-%d', two sales on one day paid 40
    // and 60 give a single row with amount 100.
    final String _sql = "select sum(payed) as amount, min(time) as createdAt from Sale where time>=? group by strftime(?, time/1000, 'unixepoch', 'localtime') order by createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.fromDate(since);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (format == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, format);
    }
    // Shares the Sale table with rapportSale and rapportnotPayed, so one sale write refreshes all
    // three.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Sale"}, false, new Callable<List<ChartsModel>>() {
      @Override
      public List<ChartsModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<ChartsModel> _result = new ArrayList<ChartsModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChartsModel _item;
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp_1);
            _item = new ChartsModel(_tmpAmount,_tmpCreatedAt);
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

  @Override
  public LiveData<List<ChartsModel>> rapportPurchases(final String format, final Date since) {
    // Sums Purchase.sum per bucket and listens to Purchase, although the method sits in the Sale
    // accessor.
    final String _sql = "select sum(sum) as amount, min(time) as createdAt from Purchase where time>=? group by strftime(?, time/1000, 'unixepoch', 'localtime') order by createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.fromDate(since);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (format == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, format);
    }
    // Refreshes only after writes to Purchase.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Purchase"}, false, new Callable<List<ChartsModel>>() {
      @Override
      public List<ChartsModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<ChartsModel> _result = new ArrayList<ChartsModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChartsModel _item;
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp_1);
            _item = new ChartsModel(_tmpAmount,_tmpCreatedAt);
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

  @Override
  public LiveData<List<ChartsModel>> rapportReturns(final String format, final Date since) {
    // Sums ReturnVoucher.sum per bucket, with the same filter, grouping and ordering as the other
    // chart queries.
    final String _sql = "select sum(sum) as amount, min(time) as createdAt from ReturnVoucher where time>=? group by strftime(?, time/1000, 'unixepoch', 'localtime') order by createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.fromDate(since);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (format == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, format);
    }
    // Refreshes only after writes to ReturnVoucher.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ReturnVoucher"}, false, new Callable<List<ChartsModel>>() {
      @Override
      public List<ChartsModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<ChartsModel> _result = new ArrayList<ChartsModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChartsModel _item;
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp_1);
            _item = new ChartsModel(_tmpAmount,_tmpCreatedAt);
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

  @Override
  public LiveData<List<ChartsModel>> rapportSale(final String format, final Date since) {
    // Total sale value per bucket. For the same format and since, each bucket here equals
    // rapportPayed plus rapportnotPayed when no sum or payed is NULL. Sales of 100 paid 70 and of
    // 50 paid 50 in one bucket give 150 here, and 120 and 30 in the other two.
    final String _sql = "select sum(sum) as amount, min(time) as createdAt from Sale where time>=? group by strftime(?, time/1000, 'unixepoch', 'localtime') order by createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.fromDate(since);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (format == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, format);
    }
    // Refreshes after writes to Sale.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Sale"}, false, new Callable<List<ChartsModel>>() {
      @Override
      public List<ChartsModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<ChartsModel> _result = new ArrayList<ChartsModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChartsModel _item;
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp_1);
            _item = new ChartsModel(_tmpAmount,_tmpCreatedAt);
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

  @Override
  public LiveData<List<ChartsModel>> rapportnotPayed(final String format, final Date since) {
    // Sums the unpaid remainder sum-payed per bucket; a sale of 100 with 70 paid adds 30, and a
    // sale paid beyond its sum adds a negative amount that lowers the bucket total.
    final String _sql = "select sum(sum-payed) as amount, min(time) as createdAt from Sale where time>=? group by strftime(?, time/1000, 'unixepoch', 'localtime') order by createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.fromDate(since);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (format == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, format);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Sale"}, false, new Callable<List<ChartsModel>>() {
      @Override
      public List<ChartsModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<ChartsModel> _result = new ArrayList<ChartsModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChartsModel _item;
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateConverter.toDate(_tmp_1);
            _item = new ChartsModel(_tmpAmount,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Like every LiveData reader here, the pooled query lives as long as the callable and is
        // released only when that is collected.
        _statement.release();
      }
    });
  }
}
