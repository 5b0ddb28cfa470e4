/*
 * Describes a product lookup by barcode, barcode type and a list of stores, serialized by Gson
 * under barcode, barcode_type and stores, with equality and hashing over all three fields.
 */
package racing

import com.google.gson.annotations.SerializedName

/**
 * 产品参数数据类
 * @property barcode 条形码
 * @property barcodeType 条形码类型
 * @property stores 地区
 */

class ProductParams(
    @SerializedName("barcode")
    var barcode: String = "",
    @SerializedName("barcode_type")
    var barcodeType: String = "",
    @SerializedName("stores")
    val stores: List<String> = ArrayList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductParams) return false

        if (barcode != other.barcode) return false
        if (barcodeType != other.barcodeType) return false
        // stores is compared as a List, so the same entries in a different order make the objects
        // unequal.
        if (stores != other.stores) return false

        return true
    }

    override fun hashCode(): Int {
        var result = barcode.hashCode()
        result = 31 * result + barcodeType.hashCode()
        result = 31 * result + stores.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductParams(barcode=$barcode, barcodeType=$barcodeType, stores=$stores)"
    }
}
