/*
 * Holds one product detail linked to a record through recordId, with value-based equality over all
 * five fields.
 */
package subside

class ScanProductDetail(
    val id: Long = 0L,
    val recordId: Long = 0L,
    val productData: String = "",
    val bookData: String = "",
    val productDataV2: String = ""
) {
    /**
     * Two details are equal only when id, recordId and all three data strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanProductDetail) return false

        if (id != other.id) return false
        if (recordId != other.recordId) return false
        if (productData != other.productData) return false
        if (bookData != other.bookData) return false
        if (productDataV2 != other.productDataV2) return false

        return true
    }

    /**
     * Combines the fields in declaration order with multiplier 31. This stays consistent with
     * equals because both use the same five fields.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + recordId.hashCode()
        result = 31 * result + productData.hashCode()
        result = 31 * result + bookData.hashCode()
        result = 31 * result + productDataV2.hashCode()
        return result
    }

    /**
     * The printed label is ScanProductDetailEntity, not the class name.
     */
    override fun toString(): String =
        "ScanProductDetailEntity(id=$id, recordId=$recordId, productData=$productData, bookData=$bookData, productDataV2=$productDataV2)"
}
