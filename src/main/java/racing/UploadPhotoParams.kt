/*
 * Holds the business type and file suffix for a photo upload address request, serialized as
 * business_type and suffix_name; equality and hashing use both strings.
 */
package racing

import com.google.gson.annotations.SerializedName

/**
 * 上传照片参数数据类
 * 
 * @property businessType 业务类型
 * @property suffixName 文件后缀名
 */

class UploadPhotoParams(
    @SerializedName("business_type")
    var businessType: String = "",
    @SerializedName("suffix_name")
    var suffixName: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadPhotoParams) return false

        if (businessType != other.businessType) return false
        if (suffixName != other.suffixName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = businessType.hashCode()
        // Both fields are var, so the hash follows any later reassignment of either one.
        result = 31 * result + suffixName.hashCode()
        return result
    }

    override fun toString(): String {
        return "UploadPhotoParams(businessType=$businessType, suffixName=$suffixName)"
    }
}
