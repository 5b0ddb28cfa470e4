package zalvetro

import subside.ScanResult

/** Created codes (`scan_result`); ScanResultDao_Impl implements it. */
interface ScanResultDao {
    suspend fun getAll(): List<ScanResult>

    suspend fun getById(id: Int): ScanResult?

    suspend fun insert(entity: ScanResult): Long

    suspend fun update(entity: ScanResult)
}
