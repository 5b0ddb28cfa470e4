/*
 * Keeps the app's shared product data in one process-wide object: a fixed color palette, listings
 * collected per key, ingredient categories with the responses that link them to tab names, and
 * category icon resources. Listings only grow: addProducts appends each fetched batch to the list
 * stored under its key, and getProducts reads that same list back, so paging calls build one list
 * for each key. Tab lookups need callers to fill both categoryResponses and ingredientCategories
 * first, because getCategoriesForTab finds a display name in the first and then reads the second.
 * The URL builders and barcodeForCountry hold no state and can be called at any time.
 */
package adjective

import android.graphics.Color

import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.bean.ColorInfo
import com.easy.scan.wallet.data.response.IngredientCategoryResponse
import com.easy.scan.wallet.data.response.OpenFoodResponse
import com.bribeza.networklibrary.common.util.CountryUtils
import com.bribeza.networklibrary.common.util.DeviceUtils

/**
 * Holds the in-memory product listings, the ingredient categories, the
 * category icons and the color palette.
 */
object ProductCatalog {

    /** Color palette exposed to the UI. */
    val colorPalette: List<ColorInfo> = mutableListOf(
        ColorInfo(0, Color.parseColor("#FF000000"), 0, false),
        ColorInfo(1, Color.parseColor("#FFFF7E18"), 0, false),
        ColorInfo(2, Color.parseColor("#FFFFB300"), 0, false),
        ColorInfo(3, Color.parseColor("#FF37D160"), 0, false, true),
        ColorInfo(4, Color.parseColor("#FF26CAEB"), 0, false, true),
        ColorInfo(5, Color.parseColor("#FF279CFF"), 0, false, true),
        ColorInfo(6, Color.parseColor("#FF9C7BFF"), 0, false, true),
        ColorInfo(7, Color.parseColor("#FFD76CF5"), 0, false, true),
        ColorInfo(8, Color.parseColor("#FFF6648E"), 0, false, true),
        ColorInfo(9, Color.parseColor("#FFFF6456"), 0, false, true),
        ColorInfo(
            10,
            Color.parseColor("#FFFFBD39"),
            Color.parseColor("#FFF27900"),
            true
        ),
        ColorInfo(
            11,
            Color.parseColor("#FF32AAAA"),
            Color.parseColor("#FF1F7D6D"),
            true
        ),
        ColorInfo(
            12,
            Color.parseColor("#FF59ACFF"),
            Color.parseColor("#FF1259E7"),
            true,
            true
        ),
        ColorInfo(
            13,
            Color.parseColor("#FFA172FF"),
            Color.parseColor("#FF841BEC"),
            true,
            true
        ),
        ColorInfo(
            14,
            Color.parseColor("#FF6B7499"),
            Color.parseColor("#FF202640"),
            true,
            true
        ),
        ColorInfo(
            15,
            Color.parseColor("#FFE0E004"),
            Color.parseColor("#FF0AAF78"),
            true,
            true
        ),
        ColorInfo(
            16,
            Color.parseColor("#FF18DC5B"),
            Color.parseColor("#FF00A7FB"),
            true,
            true
        ),
        ColorInfo(
            17,
            Color.parseColor("#FF0EB9FE"),
            Color.parseColor("#FFB42DFE"),
            true,
            true
        ),
        ColorInfo(
            18,
            Color.parseColor("#FFB42DFE"),
            Color.parseColor("#FFDA1C9B"),
            true,
            true
        ),
        ColorInfo(
            19,
            Color.parseColor("#FFD910AB"),
            Color.parseColor("#FFFB6250"),
            true,
            true
        ),
    )

    /** Map of product key -> listing entries. */
    private val productsByKey: MutableMap<String, MutableList<OpenFoodResponse>> = mutableMapOf()

    /** Ingredient categories keyed by category name. */
    var ingredientCategories: Map<String, List<IngredientCategoryResponse>> = LinkedHashMap()

    /** Category response metadata (matches each category to a tab). */
    val categoryResponses = HashSet<IngredientCategoryResponse>()

    /** Adds newly-fetched listings under a key and returns the merged list. */
    fun addProducts(key: String, newData: List<OpenFoodResponse>): List<OpenFoodResponse> {
        // getOrPut stores a new empty list the first time a key is seen, so later calls with the
        // same key append to that one list instead of replacing it.
        val existing = productsByKey.getOrPut(key) { mutableListOf() }
        // Nothing is deduplicated: adding the same batch twice stores its items twice. An empty
        // newData leaves the list as it is but still registers the key. For example, adding 3
        // items and then 2 under "a" leaves 5 items.
        existing.addAll(newData)
        // Returns the stored MutableList itself behind a read-only type, so a caller holding the
        // result also sees items that later calls add under the same key.
        return existing
    }

    /** Returns the loaded listings for the given key, or an empty list. */
    fun getProducts(key: String): List<OpenFoodResponse> = productsByKey[key].orEmpty()

    /** Returns the categories associated with a tab name. */
    fun getCategoriesForTab(tabName: String): List<IngredientCategoryResponse>? {
        // Scans every response one by one; HashSet gives no iteration order, so if two responses
        // share a display name, which one matches first is not fixed.
        for (cat in categoryResponses) {
            // Matches on the display name but looks up by categoryName, two separate fields, so a
            // tab can show a label that differs from the map key.
            if (cat.categoryNameDisplay == tabName) {
                // Returns at the first display-name match even when ingredientCategories has no
                // entry for that categoryName; that case yields null without checking the
                // remaining responses.
                return ingredientCategories[cat.categoryName]
            }
        }
        // Reached when no display name matches, including when categoryResponses is still empty
        // because it was never filled.
        return null
    }

    /** Constructs an eBay search URL for a barcode. */
    fun ebaySearchUrl(code: String): String =
        "https://www.ebay.com/sch/i.html?_nkw=$code"

    /** Constructs an Amazon "find on Amazon" URL. */
    fun amazonUrl(code: String): String =
        "http://www.amazon.com/gp/mas/dl/android?s=$code"

    /** Constructs a Walmart search URL for a barcode. */
    fun walmartSearchUrl(code: String): String =
        "https://www.walmart.com/search?q=$code"

    /** Resolves a per-country default barcode from the device's mobile country code. */
    fun barcodeForCountry(): String {
        // Reads the mobile country code through the application context, so
        // ScanApplication.application must already be set when this runs.
        val mcc = DeviceUtils.getMcc(ScanApplication.application)
        // CountryUtils turns the MCC into a country code, which the branches below compare against
        // uppercase two-letter strings.
        val code = CountryUtils.getCountryCode(mcc)
        // Compares by exact string equality; any other code, including whatever CountryUtils
        // returns for an unknown MCC, falls to the else default. For example, "IN" returns its
        // listed barcode, while "FR" returns the else value.
        return when (code) {
            "US" -> "9788535928358"
            "PH" -> "4801032211138"
            "IT" -> "8000500310427"
            "BR" -> "7896070800014"
            "HR" -> "6186000534906"
            "UZ" -> "4780022621327"
            "ES" -> "8429359272005"
            "IN" -> "8901030937132"
            else -> "8901764041259"
        }
    }

    /** Maps category names to their icon resources. */
    val categoryIcons: Map<String, Int> = mapOf(
        "Water" to R.mipmap.easy_ic_category_water,
        "Soda" to R.mipmap.easy_ic_category_soda,
        "Juices" to R.mipmap.easy_ic_category_juices,
        "Energy Drinks" to R.mipmap.easy_ic_category_energy_drinks,
        "Tea" to R.mipmap.easy_ic_category_tea,
        "Milk tea" to R.mipmap.easy_ic_category_milk_tea,
        "Chips" to R.mipmap.easy_ic_category_chips,
        "Cookies" to R.mipmap.easy_ic_category_cookies,
        "Crackers" to R.mipmap.easy_ic_category_crackers,
        "Popcorn" to R.mipmap.easy_ic_category_popcorn,
        "Pretzels" to R.mipmap.easy_ic_category_pretzels,
        "Nuts" to R.mipmap.easy_ic_category_nuts,
        "Dried Fruits" to R.mipmap.easy_ic_category_dried_fruits,
        "Pudding" to R.mipmap.easy_ic_category_pudding,
        "Jelly" to R.mipmap.easy_ic_category_jellies,
        "Jerky" to R.mipmap.easy_ic_category_jerky,
        "Chocolate" to R.mipmap.easy_ic_category_chocolate,
        "Chewy Candy" to R.mipmap.easy_ic_category_chewy_candy,
        "Gummy" to R.mipmap.easy_ic_category_gummy,
        "Hard Candy" to R.mipmap.easy_ic_category_hard_candy,
        "Lollipops" to R.mipmap.easy_ic_category_lollipops,
        "Sugar Free Candy" to R.mipmap.easy_ic_category_sugar_free_candy,
        "Ground Coffee" to R.mipmap.easy_ic_category_ground_coffee,
        "Coffee Pods" to R.mipmap.easy_ic_category_coffee_pods,
        "Whole Bean Coffee" to R.mipmap.easy_ic_category_whole_bean_coffee,
        "Instant Coffee" to R.mipmap.easy_ic_category_instant_coffee,
        "Bottled Coffee" to R.mipmap.easy_ic_category_bottled_coffee,
        "Deli Meat" to R.mipmap.easy_ic_category_deli_meat,
        "Prepared Meals" to R.mipmap.easy_ic_category_prepared_meals,
        "Pizza" to R.mipmap.easy_ic_category_pizza,
        "Bacon" to R.mipmap.easy_ic_category_bacon,
        "Hot Dogs" to R.mipmap.easy_ic_category_hot_dogs,
        "Sausage" to R.mipmap.easy_ic_category_sausage,
        "Sandwiches" to R.mipmap.easy_ic_category_sandwiches,
        "Hummus" to R.mipmap.easy_ic_category_hummus,
        "Salsa" to R.mipmap.easy_ic_category_salsa,
        "Cheese" to R.mipmap.easy_ic_category_cheese,
        "Milk" to R.mipmap.easy_ic_category_milk,
        "Cream & Creamers" to R.mipmap.easy_ic_category_cream_creamers,
        "Yogurt" to R.mipmap.easy_ic_category_yogurt,
        "Eggs" to R.mipmap.easy_ic_category_eggs,
        "Butter" to R.mipmap.easy_ic_category_butter,
        "Biscuits" to R.mipmap.easy_ic_category_biscuits,
        "Cookies" to R.mipmap.easy_ic_category_cookies,
        "Ice Cream" to R.mipmap.easy_ic_category_ice_cream,
        "Bread" to R.mipmap.easy_ic_category_bread,
        "Pastries" to R.mipmap.easy_ic_category_pastries,
        "Rolls" to R.mipmap.easy_ic_category_rolls,
        "Buns" to R.mipmap.easy_ic_category_buns,
        "Pies" to R.mipmap.easy_ic_category_pies,
        "Cupcakes" to R.mipmap.easy_ic_category_cupcakes,
        "Pancakes" to R.mipmap.easy_ic_category_pancakes,
        "Waffles" to R.mipmap.easy_ic_category_waffles,
        "Oatmeal" to R.mipmap.easy_ic_category_oatmeal,
        "Toast" to R.mipmap.easy_ic_category_toast,
        "Ramen" to R.mipmap.easy_ic_category_ramen,
        "Rice" to R.mipmap.easy_ic_category_rice,
        "Peanut butter" to R.mipmap.easy_ic_category_peanut_butter,
        "Jams" to R.mipmap.easy_ic_category_jams,
        "Pasta" to R.mipmap.easy_ic_category_pasta,
        "Mac" to R.mipmap.easy_ic_category_mac,
        "Soup" to R.mipmap.easy_ic_category_soup,
        "Beer" to R.mipmap.easy_ic_category_beer,
        "Wine" to R.mipmap.easy_ic_category_wine,
        "Spirits" to R.mipmap.easy_ic_category_spirits,
        "Hard Seltzers" to R.mipmap.easy_ic_category_hard_seltzers,
        "Mister Cocktails" to R.mipmap.easy_ic_category_mister_cocktails,
    )
}
