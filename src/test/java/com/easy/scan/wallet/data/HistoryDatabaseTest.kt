/*
 * Exercises the Room-backed history store with no screens: each test writes rows through
 * DbRepository or QRHistoryManager, reads them back and checks what the list, update and delete
 * calls return. Batch scans are a parent row whose batchScanIds holds its children's ids joined by
 * commas. The tests pin that children stay out of the full list and go with their parent on
 * delete. The separate ScanResult table, whose calls return Resource results, is checked for
 * lookup by id and newest-first order.
 */
package com.easy.scan.wallet.data

import com.bribeza.base.app.BaseApplication
import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.data.repository.DbRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import subside.ScanProductDetail
import subside.ScanResult

/** The app's Room database through DbRepository and QRHistoryManager, as the screens call them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HistoryDatabaseTest {
    /**
     * Builds a history row with fixed type fields and the current time; the tests pass mode 1 with
     * batchIds for batch members and parents.
     */
    private fun scan(raw: String, mode: Int = 0, batchIds: String = "") =
        QRHistoryEntity(rawValue = raw, format = 256, valueType = 8, createDate = System.currentTimeMillis(),
            coverName = "QR Code", mode = mode, batchScanIds = batchIds, colorInfoId = 3)

    @Test
    fun savedScansAreListedAndBatchChildrenHidden() = runBlocking {
        val single = QRHistoryManager.insert(scan("https://example.com/single"))
        val child1 = DbRepository.insertHistory(scan("child-1", mode = 1))
        val child2 = DbRepository.insertHistory(scan("child-2", mode = 1))
        // The parent lists both child ids, e.g. "5,6" for ids 5 and 6.
        val parent = QRHistoryManager.insert(scan("", mode = 1, batchIds = "$child1,$child2"))
        val ids = DbRepository.getAllHistory().map { it.id }
        assertTrue(ids.containsAll(listOf(single, parent)))
        // Rows saved as batch children stay out of the full history list although they exist.
        assertFalse(ids.contains(child1) || ids.contains(child2))
        val saved = DbRepository.getHistoryById(single)!!
        assertEquals("https://example.com/single", saved.rawValue)
        assertEquals(3, saved.colorInfoId)
    }

    @Test
    fun productDetailsAreSavedAndUpdatedForAHistoryRow() = runBlocking {
        val id = DbRepository.insertHistory(scan("5901234123457"))
        DbRepository.insertProductDetail(ScanProductDetail(recordId = id, productDataV2 = """{"title":"Oats"}"""))
        // updateProductJson replaces the stored productDataV2, as the read below shows.
        DbRepository.updateProductJson(id, """{"title":"Oats 500 g"}""")
        assertEquals("""{"title":"Oats 500 g"}""", DbRepository.getProductDetail(id)!!.productDataV2)
        DbRepository.updateHistory(id, "Oats", "https://img/oats.png", "Food", """{"nutriscoreGrade":"a"}""")
        DbRepository.updateCoverImage(id, "/data/cover.png")
        val row = DbRepository.getHistoryById(id)!!
        assertEquals("Oats", row.coverName)
        assertEquals("/data/cover.png", row.coverImage)
        assertEquals("""{"nutriscoreGrade":"a"}""", row.extraJson)
        // An id with no product detail gives null rather than an error.
        assertNull(DbRepository.getProductDetail(id + 1000))
    }

    @Test
    fun deletingABatchRemovesItsChildren() = runBlocking {
        val child = DbRepository.insertHistory(scan("child", mode = 1))
        val parent = DbRepository.insertHistory(scan("", mode = 1, batchIds = "$child"))
        DbRepository.updateScanIds(parent, "$child")
        // The returned count is the number of rows removed, parent and child here.
        assertEquals(2, DbRepository.deleteHistories(arrayListOf(parent, child)))
        assertTrue(DbRepository.getHistoryByIds(arrayListOf(parent, child)).isEmpty())
    }

    @Test
    fun createdCodesAreReadBackByIdAndNewestFirst() = runBlocking {
        // The cast fails the test unless the insert returns Success; its data is the new row id.
        val older = DbRepository.insertResult(ScanResult(format = "QR_CODE", rawValue = "old", createTime = 1_000)) as Resource.Success
        val newer = DbRepository.insertResult(ScanResult(format = "EAN_13", rawValue = "5901234123457", createTime = 2_000)) as Resource.Success
        // loadResultById takes an Int while insertResult returns a Long id, hence toInt.
        val byId = DbRepository.loadResultById(newer.data.toInt()) as Resource.Success
        assertEquals("5901234123457", byId.data!!.rawValue)
        val all = (DbRepository.loadAllResult() as Resource.Success).data.map { it.id.toLong() }
        // The result created at time 2000 must be listed before the one created at 1000.
        assertTrue(all.indexOf(newer.data) < all.indexOf(older.data))
    }
}
