package com.easy.scan.wallet.helper

import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity
import com.easy.scan.wallet.data.repository.DbRepository

/**
 * A history row as the PDF history export reads it: the code's text (data), its ML Kit format
 * (barcodeType), its export layout (codeType, from the value type and the stored product data)
 * and the product lookup JSON saved for the row (productData; null when none was saved).
 */
class HistoryExportItem(
    val data: String?,
    val barcodeType: Int,
    val codeType: BarcodeContentType?,
    val productData: String?,
) {
    companion object {
        suspend fun from(entity: QRHistoryEntity): HistoryExportItem {
            val productData = DbRepository.getProductDetail(entity.id)?.productDataV2?.takeIf { it.isNotEmpty() }
            val product = productData?.let { NetworkModelMapper.parseInfoFromJson(it) }
            return HistoryExportItem(
                entity.rawValue,
                entity.format,
                BarcodeContentType.of(entity.valueType, product),
                productData
            )
        }
    }
}
