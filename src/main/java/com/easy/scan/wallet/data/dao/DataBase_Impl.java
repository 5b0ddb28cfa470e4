/*
 * Gives Room the database's schema and DAOs: createOpenHelper hands Room a delegate that creates
 * or drops the three tables, the invalidation tracker watches the same table names so observers
 * hear of writes, and each DAO getter builds its implementation once, on first use, and shares it
 * across threads.
 */
package com.easy.scan.wallet.data.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zalvetro.QrScanHistoryDao;
import zalvetro.QrScanHistoryDaoImpl;
import zalvetro.ScanResultDao;
import zalvetro.ScanResultDao_Impl;

/**
 * What Room's annotation processor would generate for DataBase (Room finds it by this name): the
 * schema of the three tables the DAO implementations in zalvetro query, version 1.
 */
public final class DataBase_Impl extends DataBase {
    private volatile QrScanHistoryDao historyDao;
    private volatile ScanResultDao resultDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // RoomOpenHelper stores version 1 and the identity string below in a new file and compares
        // them on each open; a file holding another identity makes it throw instead of opening.
        RoomOpenHelper helper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Runs for a new file or after dropAllTables; each column name and type must match
                // what the DAO implementations read and write.
                db.execSQL("CREATE TABLE IF NOT EXISTS `qr_scan_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value_type` INTEGER NOT NULL, `snap_shop_path` TEXT, `raw_value` TEXT, `load_product_date` INTEGER NOT NULL, `format` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `cover_name` TEXT, `cover_image` TEXT, `mode` INTEGER NOT NULL, `batch_scan_ids` TEXT, `desc` TEXT, `extra_json` TEXT, `color_info_id` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `scan_product_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_id` INTEGER NOT NULL, `product_data` TEXT, `book_data` TEXT, `product_data_v2` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `scan_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `format` TEXT, `raw_value` TEXT, `create_time` INTEGER NOT NULL, `barcode_type` INTEGER NOT NULL)");
            }

            // Room calls this when a version change has no migration and destructive fallback is
            // allowed, then rebuilds the tables with createAllTables.
            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `qr_scan_history`");
                db.execSQL("DROP TABLE IF EXISTS `scan_product_detail`");
                db.execSQL("DROP TABLE IF EXISTS `scan_result`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            // Keeps the open database and installs the tracker's triggers; without this, tracker
            // observers of these tables would not hear of writes.
            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "scan_wallet_schema_1", "scan_wallet_schema_1");
        // Wraps the RoomOpenHelper as the callback under the builder's name, scan_wallet.db, and
        // lets the configured factory create the SQLite helper.
        SupportSQLiteOpenHelper.Configuration configuration =
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                        .name(config.name).callback(helper).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    /**
     * There are no FTS shadow tables or views, so both maps stay empty.
     */
    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        Map<String, String> shadowTables = new HashMap<>();
        Map<String, java.util.Set<String>> viewTables = new HashMap<>();
        return new InvalidationTracker(this, shadowTables, viewTables,
                "qr_scan_history", "scan_product_detail", "scan_result");
    }

    /**
     * All three deletes share one transaction: if one throws, setTransactionSuccessful is skipped
     * and endTransaction rolls the others back.
     */
    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `qr_scan_history`");
            db.execSQL("DELETE FROM `scan_product_detail`");
            db.execSQL("DELETE FROM `scan_result`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Neither DAO needs a type converter.
     */
    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(QrScanHistoryDao.class, Collections.emptyList());
        converters.put(ScanResultDao.class, Collections.emptyList());
        return converters;
    }

    /**
     * Double-checked creation on the volatile field: the first caller builds the DAO under the
     * database's lock, and later calls skip the lock; resultDao works the same way.
     */
    @Override
    public QrScanHistoryDao historyDao() {
        if (historyDao == null) {
            synchronized (this) {
                if (historyDao == null) {
                    historyDao = new QrScanHistoryDaoImpl(this);
                }
            }
        }
        return historyDao;
    }

    @Override
    public ScanResultDao resultDao() {
        if (resultDao == null) {
            synchronized (this) {
                if (resultDao == null) {
                    resultDao = new ScanResultDao_Impl(this);
                }
            }
        }
        return resultDao;
    }
}
