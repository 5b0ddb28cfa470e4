/*
 * Classifies a history entry by an exact, case-sensitive match of its coverName against two fixed
 * labels.
 */
package subside

import com.easy.scan.wallet.data.dao.entity.QRHistoryEntity

fun QRHistoryEntity.isScanItem(): Boolean {
    return coverName == "Scan Item"
}
fun QRHistoryEntity.isObjectCount(): Boolean {
    return coverName == "Object Count"
}
