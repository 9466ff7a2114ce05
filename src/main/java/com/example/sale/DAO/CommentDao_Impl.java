/*
 * Writes and reads Comment rows through the RoomDatabase passed to the constructor. The
 * constructor builds three statement adapters once, and each pairs a fixed SQL string with a bind
 * step. add, update and delete run those adapters inside a transaction on the calling thread.
 * getAll and getOne return LiveData instead: the query is bound when the method is called, and
 * Room's invalidation tracker runs it again whenever the Comment table changes while the data is
 * observed. The time column passes through DateConverter as a nullable Long in both directions.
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
import com.example.sale.models.Comment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CommentDao. The decoded bitmap is not stored, only the image string.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentDao_Impl implements CommentDao {
  // Every adapter and query in this class is tied to this database, and all transactions begin and
  // end on it.
  private final RoomDatabase __db;

  // Each add call reuses this adapter, which rebinds the same insert statement for each entity.
  private final EntityInsertionAdapter<Comment> __insertionAdapterOfComment;

  // The delete and update adapters both find the row by id alone.
  private final EntityDeletionOrUpdateAdapter<Comment> __deletionAdapterOfComment;

  private final EntityDeletionOrUpdateAdapter<Comment> __updateAdapterOfComment;

  public CommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComment = new EntityInsertionAdapter<Comment>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the key while the id is still 0.
        return "INSERT OR ABORT INTO `Comment` (`id`,`speaker`,`comment`,`time`,`image`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Comment value) {
        // A nonzero id is written as given, so inserting a Comment whose id already has a row
        // aborts with a constraint error.
        stmt.bindLong(1, value.getId());
        // Text columns that may be null must go through bindNull. The positions follow the column
        // list: 2 speaker, 3 comment, 4 time, 5 image.
        if (value.getSpeaker() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSpeaker());
        }
        if (value.getComment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getComment());
        }
        final Long _tmp;
        // The Date is stored as a Long. When the converter yields null, the column becomes NULL
        // instead of a number.
        _tmp = DateConverter.fromDate(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
      }
    };
    this.__deletionAdapterOfComment = new EntityDeletionOrUpdateAdapter<Comment>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so stale values in other fields still delete the right row. An id
        // that has no row deletes nothing.
        return "DELETE FROM `Comment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Comment value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfComment = new EntityDeletionOrUpdateAdapter<Comment>(__db) {
      @Override
      public String createQuery() {
        // The id appears in both SET and WHERE and both are bound from getId, so the key never
        // changes. A Comment with no stored row updates nothing.
        return "UPDATE OR ABORT `Comment` SET `id` = ?,`speaker` = ?,`comment` = ?,`time` = ?,`image` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Comment value) {
        stmt.bindLong(1, value.getId());
        if (value.getSpeaker() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSpeaker());
        }
        if (value.getComment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getComment());
        }
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        // Position 6 is the WHERE key, bound from the same getter as position 1.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long add(final Comment comment) {
    // Room throws here, before any work starts, if this blocking call is made from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the new row id. For a Comment with id 0 this is the key SQLite assigned, for
      // example 1 in a table that has never held rows.
      long _result = __insertionAdapterOfComment.insertAndReturnId(comment);
      // Marking the transaction successful before endTransaction makes it commit. If the insert
      // throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Comment comment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, but this method discards it, so callers cannot
      // see whether a row was removed.
      __deletionAdapterOfComment.handle(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Comment comment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfComment.handle(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Comment>> getAll() {
    final String _sql = "select * from Comment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs off the main thread each time the Comment table is invalidated while
    // observed. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Comment"}, false, new Callable<List<Comment>>() {
      @Override
      public List<Comment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because select * does not promise an order. A missing
          // column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSpeaker = CursorUtil.getColumnIndexOrThrow(_cursor, "speaker");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          // The list is sized from the row count, and an empty table gives an empty list, not
          // null.
          final List<Comment> _result = new ArrayList<Comment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Comment _item;
            final String _tmpSpeaker;
            _tmpSpeaker = _cursor.getString(_cursorIndexOfSpeaker);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final Date _tmpTime;
            final Long _tmp;
            // getLong cannot report NULL, so isNull is checked first, which keeps a missing time
            // as a null Date.
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = DateConverter.toDate(_tmp);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            // The constructor takes speaker, image, comment and time in that order, which is not
            // the column order, and it has no id, so the key is set afterwards.
            _item = new Comment(_tmpSpeaker,_tmpImage,_tmpComment,_tmpTime);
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
        // The pooled query goes back to the pool only when this callable is collected, so it stays
        // bound for every re-run of the LiveData.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Comment> getOne(final long id) {
    final String _sql = "select * from Comment where id=?";
    // There is one argument slot, bound immediately, so this LiveData watches only that id for its
    // lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Any write to the Comment table re-runs the lookup, including writes to other ids.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Comment"}, false, new Callable<Comment>() {
      @Override
      public Comment call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSpeaker = CursorUtil.getColumnIndexOrThrow(_cursor, "speaker");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final Comment _result;
          // Only the first row is read. When the id has no row, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpSpeaker;
            _tmpSpeaker = _cursor.getString(_cursorIndexOfSpeaker);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final Date _tmpTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = DateConverter.toDate(_tmp);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _result = new Comment(_tmpSpeaker,_tmpImage,_tmpComment,_tmpTime);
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
