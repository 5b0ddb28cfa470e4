/*
 * Carries the country sent in a guide demo request, serialized by Gson under the key country; two
 * instances are equal exactly when their country strings match.
 */
package racing

import com.google.gson.annotations.SerializedName

 /**
 * @property country 国家
 */

class GuideDemoReq(
    @SerializedName("country")
    var country: String = "",
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuideDemoReq) return false

        if (country != other.country) return false

        return true
    }

    override fun hashCode(): Int {
        return country.hashCode()
    }

    override fun toString(): String {
        return "GuideDemoReq(country=$country)"
    }

}
