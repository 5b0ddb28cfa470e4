/*
 * Carries a single barcode, which Gson serializes under the key barcode.
 */
package racing

import com.google.gson.annotations.SerializedName

data class RecommendProductParams(

    @SerializedName("barcode")
    private var barcode:String=""
)
