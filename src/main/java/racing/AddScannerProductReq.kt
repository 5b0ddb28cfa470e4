/*
 * Request body for adding a scanned product, written by Gson under the snake_case keys in its
 * annotations. The private fields are still serialized because Gson reads fields reflectively.
 * Because every property has a default, Kotlin also generates a no-argument constructor.
 */
package racing

import com.google.gson.annotations.SerializedName

data class AddScannerProductReq(

    @SerializedName("barcode")
    private var barcode: String = "",
    @SerializedName("product_name")
    private var productName: String = "",
    @SerializedName("product_type")
    private var productType: String = "",
    @SerializedName("product_description")
    private var productDescription: String = "",
    @SerializedName("product_snapshot")
    private var productSnapshot: String = "",
    @SerializedName("images")
    val images: MutableList<String> = mutableListOf()
)
