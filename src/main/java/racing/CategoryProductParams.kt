/*
 * Holds the paging request for one category, serialized by Gson as category_name, page and
 * page_size, with defaults of page 1 and 20 items per page.
 */
package racing

import com.google.gson.annotations.SerializedName

/**
 * 获取分类下产品参数数据类
 * 
 * @property categoryName 分类名称
 * @property page 页码 默认值：1
 * @property pageSize 每页数量 默认值：20
 */

class CategoryProductParams(
    @SerializedName("category_name")
    var categoryName: String = "",
    @SerializedName("page")
  val page: Int = 1,
    @SerializedName("page_size")
    val pageSize: Int = 20,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryProductParams) return false

        if (categoryName != other.categoryName) return false
        if (page != other.page) return false
        return pageSize == other.pageSize
    }

    override fun hashCode(): Int {
        var result = categoryName.hashCode()
        // Int.hashCode returns the value itself, so with a name hash of h, page 1 and pageSize 20
        // the result is 31*(31h+1)+20, which is 961h + 51.
        result = 31 * result + page.hashCode()
        result = 31 * result + pageSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategoryProductParams(categoryName=$categoryName, page=$page, pageSize=$pageSize)"
    }
}
