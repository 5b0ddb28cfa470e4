/*
 * Room-backed data access for the scan_result table. The constructor prepares the insert, update
 * and delete statements once against the given database. getAll, getById, insert and update each
 * hand a Callable to CoroutinesRoom.execute, which runs it and completes the given Continuation.
 * Reads build a fresh RoomSQLiteQuery and map each cursor row to a ScanResult by column name,
 * while insert and update wrap the adapter call in an explicit transaction.
 */
package zalvetro;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import subside.ScanResult;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ScanResultDao_Impl implements ScanResultDao {
  /**
   * Every statement, query and transaction in this class runs against this database.
   */
  private final RoomDatabase database;

  /**
   * Binds a ScanResult into the INSERT OR REPLACE statement and is reused for every insert.
   */
  private final EntityInsertionAdapter<ScanResult> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<ScanResult> deleteAdapter;

  /**
   * Binds a full row plus the id used by the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<ScanResult> updateAdapter;

  /**
   * Shared statements are compiled once and reused across calls instead of being rebuilt each
   * time.
   */
  private final SharedSQLiteStatement deleteStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement updateFormatStatement;

  public ScanResultDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ScanResult>(database) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ScanResult entity) {
        // Parameter order follows the column list in createQuery: id, format, raw_value,
        // create_time, barcode_type. A null format or raw value is bound as SQL NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getFormat() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFormat());
        }
        if (entity.getRawValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRawValue());
        }
        statement.bindLong(4, entity.getCreateTime());
        statement.bindLong(5, entity.getBarcodeType());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity that has no id yet does not insert
        // key 0. With OR REPLACE, an existing id such as 7 overwrites that row.
        return "INSERT OR REPLACE INTO `scan_result` (`id`,`format`,`raw_value`,`create_time`,`barcode_type`) VALUES (nullif(?, 0),?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ScanResult>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `scan_result` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ScanResult entity) {
        // Only the id picks the row to delete.
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ScanResult>(database) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ScanResult entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getFormat() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFormat());
        }
        if (entity.getRawValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRawValue());
        }
        statement.bindLong(4, entity.getCreateTime());
        statement.bindLong(5, entity.getBarcodeType());
        // The id is bound twice, as the new value at index 1 and as the WHERE match at index 6, so
        // the row keeps its id.
        statement.bindLong(6, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint failure abort this statement and surface as an exception
        // from handle.
        return "UPDATE OR ABORT `scan_result` SET `id` = ?,`format` = ?,`raw_value` = ?,`create_time` = ?,`barcode_type` = ? WHERE `id` = ?";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM scan_result WHERE id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row and takes no arguments.
        final String _query = "Delete From scan_result";
        return _query;
      }
    };
    this.updateFormatStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Arguments bind in order: format first, then id.
        final String _query = "UPDATE scan_result SET format=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public Object getAll(
      final Continuation<? super List<ScanResult>> continuation) {
    // Newest scans come first; a table with no rows yields an empty list.
    final String _sql = "SELECT * FROM scan_result ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction; the cancellation signal lets a
    // cancelled coroutine stop the query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ScanResult>>() {
      @Override
      @NonNull
      public List<ScanResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name because SELECT * fixes no order; a missing column throws
          // rather than filling the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_value");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfBarcodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_type");
          // Sized to the row count so the list never grows while filling.
          final List<ScanResult> _result = new ArrayList<ScanResult>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _item_id;
            _item_id = _cursor.getInt(_cursorIndexOfId);
            final String _item_format;
            // A NULL text column maps to a null field; id, create_time and barcode_type are read
            // without a null check.
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _item_format = null;
            } else {
              _item_format = _cursor.getString(_cursorIndexOfFormat);
            }
            final String _item_rawValue;
            if (_cursor.isNull(_cursorIndexOfRawValue)) {
              _item_rawValue = null;
            } else {
              _item_rawValue = _cursor.getString(_cursorIndexOfRawValue);
            }
            final long _item_createTime;
            _item_createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _item_barcodeType;
            _item_barcodeType = _cursor.getInt(_cursorIndexOfBarcodeType);
            final ScanResult _item = new ScanResult(_item_id,_item_format,_item_rawValue,_item_createTime,_item_barcodeType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final int id,
      final Continuation<? super ScanResult> continuation) {
    final String _sql = "SELECT * FROM scan_result WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is the only argument, at index 1.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ScanResult>() {
      @Override
      @NonNull
      public ScanResult call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_value");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfBarcodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_type");
          final ScanResult _result;
          // Only the first row is read; when no row matches, the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmpFormat = null;
            } else {
              _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            }
            final String _tmpRawValue;
            if (_cursor.isNull(_cursorIndexOfRawValue)) {
              _tmpRawValue = null;
            } else {
              _tmpRawValue = _cursor.getString(_cursorIndexOfRawValue);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmpBarcodeType;
            _tmpBarcodeType = _cursor.getInt(_cursorIndexOfBarcodeType);
            _result = new ScanResult(_tmpId,_tmpFormat,_tmpRawValue,_tmpCreateTime,_tmpBarcodeType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @NonNull
  public static List<java.lang.Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps to an int, long or String.
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ScanResult entity,
      final Continuation<? super Long> continuation) {
    // true asks CoroutinesRoom to run the Callable inside a transaction.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the new row id from insertAndReturnId. If it throws, setTransactionSuccessful
          // is skipped and endTransaction in finally rolls the insert back.
          final Long _result = insertAdapter.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ScanResult entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle runs the UPDATE for this entity; an id with no matching row changes nothing and
          // still commits.
          updateAdapter.handle(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
