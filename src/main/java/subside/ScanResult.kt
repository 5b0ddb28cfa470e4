/*
 * Mutable record of one decoded barcode, with value equality across all five fields.
 */
package subside

class ScanResult(

    var id: Int = 0,
    var format: String = "",
    var rawValue: String = "",
    var createTime: Long = 0L,
    var barcodeType: Int = 256
) {
    /**
     * The fields are var, so changing one after the object is stored in a hash set or used as a
     * map key changes its hash and can leave it unfindable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanResult) return false

        if (id != other.id) return false
        if (format != other.format) return false
        if (rawValue != other.rawValue) return false
        if (createTime != other.createTime) return false
        if (barcodeType != other.barcodeType) return false

        return true
    }

    /**
     * Mixes the fields in declaration order with multiplier 31. The ?: 0 branches never apply
     * because no field is nullable.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (format?.hashCode() ?: 0)
        result = 31 * result + (rawValue?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (barcodeType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ScanResult(id=$id, format=$format, rawValue=$rawValue, createTime=$createTime, barcodeType=$barcodeType)"
}
