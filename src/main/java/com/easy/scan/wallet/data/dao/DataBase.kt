package com.easy.scan.wallet.data.dao

import androidx.room.Room
import androidx.room.RoomDatabase
import com.bribeza.base.app.BaseApplication
import zalvetro.QrScanHistoryDao
import zalvetro.ScanResultDao

/** The app's one Room database; DataBase_Impl (written by hand, like Room's generated class) creates its tables. */
abstract class DataBase : RoomDatabase() {
    abstract fun historyDao(): QrScanHistoryDao

    abstract fun resultDao(): ScanResultDao

    companion object {
        private const val NAME = "scan_wallet.db"

        @Volatile
        private var instance: DataBase? = null

        fun getInstance(): DataBase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(BaseApplication.application, DataBase::class.java, NAME)
                .build().also { instance = it }
        }
    }
}
