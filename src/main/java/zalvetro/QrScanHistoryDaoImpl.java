/*
 * Reads and writes two SQLite tables through Room: qr_scan_history rows, mapped to
 * QRHistoryEntity, and scan_product_detail rows, mapped to ScanProductDetail and looked up by
 * their record_id column. The constructor builds one insertion adapter per table and one shared
 * statement per fixed UPDATE. Each overridden DAO method hands a Callable to
 * CoroutinesRoom.execute, so the database work runs off the caller's thread and the result comes
 * back through the Continuation. Writes run with the transaction flag set, and each one wraps its
 * statement in begin, setTransactionSuccessful and end, so a failure rolls back. Reads bind a
 * pooled RoomSQLiteQuery, map each cursor row by column indexes looked up once, then close the
 * cursor and release the query.
 */
package zalvetro;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import subside.ScanProductDetail;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Implements QrScanHistoryDao over a single RoomDatabase. Every field is set once in the
 * constructor and never reassigned, and all per-call state lives in local statements and cursors.
 */
public final class QrScanHistoryDaoImpl implements QrScanHistoryDao {
    /**
     * The database that every adapter, shared statement and query in this class runs against. It
     * also supplies the beginTransaction, setTransactionSuccessful and endTransaction calls that
     * the write methods make.
     */
    private final RoomDatabase __db;
    /**
     * Binds a QRHistoryEntity into the 14-column INSERT for qr_scan_history. Only insertQrHistory
     * uses it.
     */
    private final EntityInsertionAdapter<QRHistoryEntity> __insertionAdapterOfQRHistoryEntity;
    /**
     * Binds a ScanProductDetail into the five-column INSERT for scan_product_detail. Only
     * insertSacnProductDetail uses it.
     */
    private final EntityInsertionAdapter<ScanProductDetail> __insertionAdapterOfScanProductDetail;
    /**
     * Each SharedSQLiteStatement holds one fixed UPDATE. acquire hands out the compiled statement,
     * and a matching release must follow so the next call can reuse it instead of compiling a new
     * one.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateBatchScanIds;
    private final SharedSQLiteStatement __preparedStmtOfUpdateBookData;
    private final SharedSQLiteStatement __preparedStmtOfUpdateColorInfoId;
    private final SharedSQLiteStatement __preparedStmtOfUpdateCoverImage;
    private final SharedSQLiteStatement __preparedStmtOfUpdateCoverInfo;
    private final SharedSQLiteStatement __preparedStmtOfUpdateProductData;
    private final SharedSQLiteStatement __preparedStmtOfUpdateProductDataV2;

    /**
     * Builds every adapter and shared statement up front. Room compiles their SQL only when a
     * statement is first acquired or used, so construction runs no SQL.
     */
    public QrScanHistoryDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQRHistoryEntity = new EntityInsertionAdapter<QRHistoryEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull QRHistoryEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getValueType());
                // Nullable text columns need an explicit bindNull, because the platform's
                // bindString rejects a null value. The same pattern repeats for every String
                // getter below.
                if (value.getSnapshotPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSnapshotPath());
                }
                if (value.getRawValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getRawValue());
                }
                // Primitive getters bind directly with bindLong; int values widen to long without
                // loss.
                statement.bindLong(5, value.getLoadProductDate());
                statement.bindLong(6, value.getFormat());
                statement.bindLong(7, value.getCreateDate());
                if (value.getCoverName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getCoverName());
                }
                if (value.getCoverImage() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getCoverImage());
                }
                statement.bindLong(10, value.getMode());
                if (value.getBatchScanIds() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getBatchScanIds());
                }
                if (value.getDesc() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getDesc());
                }
                if (value.getExtraJson() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getExtraJson());
                }
                statement.bindLong(14, value.getColorInfoId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new entity left at id 0 lets
                // SQLite assign the key, while a nonzero id such as 42 is stored as given. OR
                // ABORT makes a constraint clash on a supplied id throw an exception instead of
                // replacing the existing row.
                return "INSERT OR ABORT INTO `qr_scan_history` (`id`,`value_type`,`snap_shop_path`,`raw_value`,`load_product_date`,`format`,`create_date`,`cover_name`,`cover_image`,`mode`,`batch_scan_ids`,`desc`,`extra_json`,`color_info_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__insertionAdapterOfScanProductDetail = new EntityInsertionAdapter<ScanProductDetail>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull ScanProductDetail value) {
                // Five parameters in the same order as the column list in the query below: id,
                // record_id, product_data, book_data, product_data_v2. A null text value binds
                // NULL.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getRecordId());
                if (value.getProductData() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getProductData());
                }
                if (value.getBookData() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getBookData());
                }
                if (value.getProductDataV2() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getProductDataV2());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            protected String createQuery() {
                // As with the history insert, an id of 0 becomes NULL so the database picks the
                // key, and a clash on a supplied id aborts with an exception.
                return "INSERT OR ABORT INTO `scan_product_detail` (`id`,`record_id`,`product_data`,`book_data`,`product_data_v2`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        // Each UPDATE below puts the new values first and the row key last, and each caller binds
        // in exactly that order.
        this.__preparedStmtOfUpdateCoverImage = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                return "UPDATE qr_scan_history SET cover_image = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateCoverInfo = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Sets all four cover columns together; this statement cannot change one of them
                // and keep the others.
                return "UPDATE qr_scan_history SET cover_name = ?, cover_image = ?, desc = ?, extra_json = ?  WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateBatchScanIds = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                return "UPDATE qr_scan_history SET batch_scan_ids = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateProductData = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // The scan_product_detail updates match on record_id, not id, so every detail row
                // sharing that record_id changes.
                return "UPDATE scan_product_detail SET product_data = ? WHERE record_id = ?";
            }
        };
        this.__preparedStmtOfUpdateProductDataV2 = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                return "UPDATE scan_product_detail SET product_data_v2 = ? WHERE record_id = ?";
            }
        };
        this.__preparedStmtOfUpdateBookData = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                return "UPDATE scan_product_detail SET book_data = ? WHERE record_id = ?";
            }
        };
        this.__preparedStmtOfUpdateColorInfoId = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                return "UPDATE qr_scan_history SET color_info_id = ? WHERE id = ?";
            }
        };
    }

    @Override
    public Object insertQrHistory(final QRHistoryEntity entity, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Long call() throws Exception {
                // If insertAndReturnId throws, setTransactionSuccessful is skipped and
                // endTransaction in the finally block rolls the insert back. The exception then
                // reaches the caller through the continuation.
                QrScanHistoryDaoImpl.this.__db.beginTransaction();
                try {
                    // insertAndReturnId returns the rowid of the inserted row, boxed here as a
                    // Long.
                    Long _result = Long.valueOf(QrScanHistoryDaoImpl.this.__insertionAdapterOfQRHistoryEntity.insertAndReturnId(entity));
                    QrScanHistoryDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    QrScanHistoryDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertSacnProductDetail(final ScanProductDetail detail, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Long call() throws Exception {
                QrScanHistoryDaoImpl.this.__db.beginTransaction();
                try {
                    Long _result = Long.valueOf(QrScanHistoryDaoImpl.this.__insertionAdapterOfScanProductDetail.insertAndReturnId(detail));
                    QrScanHistoryDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    QrScanHistoryDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getByIds(ArrayList<Long> arrayList, Continuation<? super List<QRHistoryEntity>> $completion) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM qr_scan_history WHERE id IN (");
        int _inputSize = arrayList.size();
        // Appends one "?" per element: for [3, 7, 9] the SQL becomes "SELECT * FROM
        // qr_scan_history WHERE id IN (?,?,?)". An empty list gives "IN ()", which SQLite accepts
        // and which matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String str = _stringBuilder.toString();
        // The argument count given to acquire equals the number of placeholders, so indexes 1
        // through n all have slots in the pooled query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(str, _inputSize + 0);
        int _argIndex = 1;
        // Elements bind in list order starting at index 1. A null element binds NULL, which
        // compares equal to nothing and so adds no row. Duplicate ids return their row only once,
        // and with no ORDER BY the rows need not follow the order of the list.
        for (final Long _item : arrayList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item.longValue());
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<QRHistoryEntity>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<QRHistoryEntity> call() throws Exception {
                // Reads from the live cursor without copying it into memory. The finally block
                // closes the cursor and releases the pooled query even if mapping a row throws.
                Cursor _cursor = DBUtil.query(QrScanHistoryDaoImpl.this.__db, _statement, false, null);
                try {
                    // Column indexes are looked up once before the loop. getColumnIndexOrThrow
                    // fails at once if the result lacks a column, instead of reading the wrong
                    // position on every row.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "value_type");
                    int _cursorIndexOfSnapshotPath = CursorUtil.getColumnIndexOrThrow(_cursor, "snap_shop_path");
                    int _cursorIndexOfRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_value");
                    int _cursorIndexOfLoadProductDate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_product_date");
                    int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
                    int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
                    int _cursorIndexOfCoverName = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_name");
                    int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
                    int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    int _cursorIndexOfBatchScanIds = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_scan_ids");
                    int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_json");
                    int _cursorIndexOfColorInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "color_info_id");
                    // Sized from getCount so the list does not have to grow while rows are added.
                    List<QRHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        QRHistoryEntity _item = new QRHistoryEntity();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setValueType(_cursor.getInt(_cursorIndexOfValueType));
                        // Declared inside the loop so each row starts with null; extra_json then
                        // stays null unless this row holds a non-NULL value.
                        String string = null;
                        _item.setSnapshotPath(_cursor.isNull(_cursorIndexOfSnapshotPath) ? null : _cursor.getString(_cursorIndexOfSnapshotPath));
                        _item.setRawValue(_cursor.isNull(_cursorIndexOfRawValue) ? null : _cursor.getString(_cursorIndexOfRawValue));
                        _item.setLoadProductDate(_cursor.getLong(_cursorIndexOfLoadProductDate));
                        _item.setFormat(_cursor.getInt(_cursorIndexOfFormat));
                        _item.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
                        _item.setCoverName(_cursor.isNull(_cursorIndexOfCoverName) ? null : _cursor.getString(_cursorIndexOfCoverName));
                        _item.setCoverImage(_cursor.isNull(_cursorIndexOfCoverImage) ? null : _cursor.getString(_cursorIndexOfCoverImage));
                        _item.setMode(_cursor.getInt(_cursorIndexOfMode));
                        _item.setBatchScanIds(_cursor.isNull(_cursorIndexOfBatchScanIds) ? null : _cursor.getString(_cursorIndexOfBatchScanIds));
                        _item.setDesc(_cursor.isNull(_cursorIndexOfDesc) ? null : _cursor.getString(_cursorIndexOfDesc));
                        if (!_cursor.isNull(_cursorIndexOfExtraJson)) {
                            string = _cursor.getString(_cursorIndexOfExtraJson);
                        }
                        _item.setExtraJson(string);
                        // color_info_id is written from an int getter, so reading it back with
                        // getInt returns the same value.
                        _item.setColorInfoId(_cursor.getInt(_cursorIndexOfColorInfoId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Releasing returns the query object to Room's shared pool, so it comes only
                    // after the cursor is closed.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getById(long id, Continuation<? super QRHistoryEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM qr_scan_history where id = ?", 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<QRHistoryEntity>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public QRHistoryEntity call() throws Exception {
                QRHistoryEntity _result;
                Cursor _cursor = DBUtil.query(QrScanHistoryDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "value_type");
                    int _cursorIndexOfSnapshotPath = CursorUtil.getColumnIndexOrThrow(_cursor, "snap_shop_path");
                    int _cursorIndexOfRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_value");
                    int _cursorIndexOfLoadProductDate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_product_date");
                    int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
                    int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
                    int _cursorIndexOfCoverName = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_name");
                    int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
                    int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    int _cursorIndexOfBatchScanIds = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_scan_ids");
                    int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_json");
                    int _cursorIndexOfColorInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "color_info_id");
                    // moveToFirst is false on an empty result, which leads to the null case. Only
                    // the first row is read.
                    if (_cursor.moveToFirst()) {
                        _result = new QRHistoryEntity();
                        _result.setId(_cursor.getLong(_cursorIndexOfId));
                        _result.setValueType(_cursor.getInt(_cursorIndexOfValueType));
                        _result.setSnapshotPath(_cursor.isNull(_cursorIndexOfSnapshotPath) ? null : _cursor.getString(_cursorIndexOfSnapshotPath));
                        _result.setRawValue(_cursor.isNull(_cursorIndexOfRawValue) ? null : _cursor.getString(_cursorIndexOfRawValue));
                        _result.setLoadProductDate(_cursor.getLong(_cursorIndexOfLoadProductDate));
                        _result.setFormat(_cursor.getInt(_cursorIndexOfFormat));
                        _result.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
                        _result.setCoverName(_cursor.isNull(_cursorIndexOfCoverName) ? null : _cursor.getString(_cursorIndexOfCoverName));
                        _result.setCoverImage(_cursor.isNull(_cursorIndexOfCoverImage) ? null : _cursor.getString(_cursorIndexOfCoverImage));
                        _result.setMode(_cursor.getInt(_cursorIndexOfMode));
                        _result.setBatchScanIds(_cursor.isNull(_cursorIndexOfBatchScanIds) ? null : _cursor.getString(_cursorIndexOfBatchScanIds));
                        _result.setDesc(_cursor.isNull(_cursorIndexOfDesc) ? null : _cursor.getString(_cursorIndexOfDesc));
                        _result.setExtraJson(_cursor.isNull(_cursorIndexOfExtraJson) ? null : _cursor.getString(_cursorIndexOfExtraJson));
                        _result.setColorInfoId(_cursor.getInt(_cursorIndexOfColorInfoId));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getScanProductDetail(long recordId, Continuation<? super ScanProductDetail> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM scan_product_detail WHERE record_id = ?", 1);
        _statement.bindLong(1, recordId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<ScanProductDetail>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public ScanProductDetail call() throws Exception {
                ScanProductDetail _result;
                Cursor _cursor = DBUtil.query(QrScanHistoryDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
                    int _cursorIndexOfProductData = CursorUtil.getColumnIndexOrThrow(_cursor, "product_data");
                    int _cursorIndexOfBookData = CursorUtil.getColumnIndexOrThrow(_cursor, "book_data");
                    int _cursorIndexOfProductDataV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_data_v2");
                    if (_cursor.moveToFirst()) {
                        // ScanProductDetail is built through its constructor rather than setters,
                        // so all five columns are read before the object exists. The argument
                        // order is id, recordId, productData, bookData, productDataV2.
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        long _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
                        String _tmpProductDataV2 = null;
                        String _tmpBookData = _cursor.isNull(_cursorIndexOfBookData) ? null : _cursor.getString(_cursorIndexOfBookData);
                        if (!_cursor.isNull(_cursorIndexOfProductDataV2)) {
                            _tmpProductDataV2 = _cursor.getString(_cursorIndexOfProductDataV2);
                        }
                        _result = new ScanProductDetail(_tmpId, _tmpRecordId, _cursor.isNull(_cursorIndexOfProductData) ? null : _cursor.getString(_cursorIndexOfProductData), _tmpBookData, _tmpProductDataV2);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getHistoryList(Continuation<? super List<QRHistoryEntity>> $completion) {
        // Under SQL's three-valued logic a NULL batch_scan_ids makes "!= ''" unknown, so a row
        // with mode 1 and NULL batch ids is left out, as is a row with mode 1 and ''. A row with
        // mode 0 is kept whatever its batch ids hold. There is no ORDER BY, so rows come back in
        // no defined order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM qr_scan_history where mode = 0 or batch_scan_ids != ''", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<QRHistoryEntity>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<QRHistoryEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(QrScanHistoryDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "value_type");
                    int _cursorIndexOfSnapshotPath = CursorUtil.getColumnIndexOrThrow(_cursor, "snap_shop_path");
                    int _cursorIndexOfRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_value");
                    int _cursorIndexOfLoadProductDate = CursorUtil.getColumnIndexOrThrow(_cursor, "load_product_date");
                    int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
                    int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
                    int _cursorIndexOfCoverName = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_name");
                    int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
                    int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    int _cursorIndexOfBatchScanIds = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_scan_ids");
                    int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_json");
                    int _cursorIndexOfColorInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "color_info_id");
                    List<QRHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        QRHistoryEntity _item = new QRHistoryEntity();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setValueType(_cursor.getInt(_cursorIndexOfValueType));
                        String string = null;
                        _item.setSnapshotPath(_cursor.isNull(_cursorIndexOfSnapshotPath) ? null : _cursor.getString(_cursorIndexOfSnapshotPath));
                        _item.setRawValue(_cursor.isNull(_cursorIndexOfRawValue) ? null : _cursor.getString(_cursorIndexOfRawValue));
                        _item.setLoadProductDate(_cursor.getLong(_cursorIndexOfLoadProductDate));
                        _item.setFormat(_cursor.getInt(_cursorIndexOfFormat));
                        _item.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
                        _item.setCoverName(_cursor.isNull(_cursorIndexOfCoverName) ? null : _cursor.getString(_cursorIndexOfCoverName));
                        _item.setCoverImage(_cursor.isNull(_cursorIndexOfCoverImage) ? null : _cursor.getString(_cursorIndexOfCoverImage));
                        _item.setMode(_cursor.getInt(_cursorIndexOfMode));
                        _item.setBatchScanIds(_cursor.isNull(_cursorIndexOfBatchScanIds) ? null : _cursor.getString(_cursorIndexOfBatchScanIds));
                        _item.setDesc(_cursor.isNull(_cursorIndexOfDesc) ? null : _cursor.getString(_cursorIndexOfDesc));
                        if (!_cursor.isNull(_cursorIndexOfExtraJson)) {
                            string = _cursor.getString(_cursorIndexOfExtraJson);
                        }
                        _item.setExtraJson(string);
                        _item.setColorInfoId(_cursor.getInt(_cursorIndexOfColorInfoId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByIds(final ArrayList<Long> arrayList, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Integer call() throws Exception {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM qr_scan_history WHERE id IN (");
                // For [4, 8] this yields "DELETE FROM qr_scan_history WHERE id IN (?,?)". An empty
                // list yields "IN ()", which deletes nothing and returns 0.
                StringUtil.appendPlaceholders(_stringBuilder, arrayList.size());
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                SupportSQLiteStatement _stmt = QrScanHistoryDaoImpl.this.__db.compileStatement(_sql);
                int _argIndex = 1;
                // Null elements bind NULL and remove nothing. Ids with no matching row don't count
                // toward the result, so [4, 8] with only row 4 present returns 1.
                for (Long _item : arrayList) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item.longValue());
                    }
                    _argIndex++;
                }
                QrScanHistoryDaoImpl.this.__db.beginTransaction();
                try {
                    // executeUpdateDelete reports the number of rows the statement removed. If it
                    // throws, setTransactionSuccessful is skipped and the finally block rolls
                    // back.
                    Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                    QrScanHistoryDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    QrScanHistoryDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateCoverInfo(final long id, final String coverName, final String coverImage, final String desc, final String extraJson, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Integer call() throws Exception {
                // The shared statement is acquired before the transaction starts, and the outer
                // finally gives it back whether the update succeeds or throws.
                SupportSQLiteStatement _stmt = QrScanHistoryDaoImpl.this.__preparedStmtOfUpdateCoverInfo.acquire();
                String str = coverName;
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, str);
                }
                String str2 = coverImage;
                if (str2 == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, str2);
                }
                String str3 = desc;
                if (str3 == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, str3);
                }
                String str4 = extraJson;
                if (str4 == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, str4);
                }
                // The id binds last because it fills the WHERE placeholder, parameter 5.
                _stmt.bindLong(5, id);
                // Two nested finally blocks run in order. The inner one ends the transaction,
                // rolling back if setTransactionSuccessful was not reached. The outer one then
                // releases the statement, so it returns to use only after the transaction is
                // closed.
                try {
                    QrScanHistoryDaoImpl.this.__db.beginTransaction();
                    try {
                        Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                        QrScanHistoryDaoImpl.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        QrScanHistoryDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    QrScanHistoryDaoImpl.this.__preparedStmtOfUpdateCoverInfo.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updateColorInfoId(final long id, final int colorInfoId, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Integer call() throws Exception {
                SupportSQLiteStatement _stmt = QrScanHistoryDaoImpl.this.__preparedStmtOfUpdateColorInfoId.acquire();
                _stmt.bindLong(1, colorInfoId);
                _stmt.bindLong(2, id);
                try {
                    QrScanHistoryDaoImpl.this.__db.beginTransaction();
                    try {
                        Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                        QrScanHistoryDaoImpl.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        QrScanHistoryDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    QrScanHistoryDaoImpl.this.__preparedStmtOfUpdateColorInfoId.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updateProductDataV2(final long recordId, final String productDataV2, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Integer call() throws Exception {
                SupportSQLiteStatement _stmt = QrScanHistoryDaoImpl.this.__preparedStmtOfUpdateProductDataV2.acquire();
                String str = productDataV2;
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, str);
                }
                _stmt.bindLong(2, recordId);
                try {
                    QrScanHistoryDaoImpl.this.__db.beginTransaction();
                    try {
                        Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                        QrScanHistoryDaoImpl.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        QrScanHistoryDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    QrScanHistoryDaoImpl.this.__preparedStmtOfUpdateProductDataV2.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updateBatchScanIds(final long id, final String batchScanIds, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Integer call() throws Exception {
                SupportSQLiteStatement _stmt = QrScanHistoryDaoImpl.this.__preparedStmtOfUpdateBatchScanIds.acquire();
                String str = batchScanIds;
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, str);
                }
                _stmt.bindLong(2, id);
                try {
                    QrScanHistoryDaoImpl.this.__db.beginTransaction();
                    try {
                        Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                        QrScanHistoryDaoImpl.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        QrScanHistoryDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    QrScanHistoryDaoImpl.this.__preparedStmtOfUpdateBatchScanIds.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updateCoverImage(final long id, final String coverImage, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Integer call() throws Exception {
                SupportSQLiteStatement _stmt = QrScanHistoryDaoImpl.this.__preparedStmtOfUpdateCoverImage.acquire();
                String str = coverImage;
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, str);
                }
                _stmt.bindLong(2, id);
                try {
                    QrScanHistoryDaoImpl.this.__db.beginTransaction();
                    try {
                        Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                        QrScanHistoryDaoImpl.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        QrScanHistoryDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    QrScanHistoryDaoImpl.this.__preparedStmtOfUpdateCoverImage.release(_stmt);
                }
            }
        }, $completion);
    }

    // Type converter classes this DAO needs; there are none.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList is immutable, so a caller that tries to add to the returned list
        // gets an UnsupportedOperationException.
        return Collections.emptyList();
    }
}
