/*
 * Supplies demo content for the guide and gallery screens: random picks from the remotely loaded
 * guide config, fixed image lists for each gallery type, and a fixed set of count modes. The two
 * random pickers read AppConfigManager.demoGuide and store their first non-null result in fields
 * held for the whole process. Each picker therefore returns the same choice on every later call.
 */
package com.easy.scan.wallet.helper

import android.content.Context
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.CountModeBean
import com.easy.scan.wallet.bean.GalleryDemoInfo
import com.easy.scan.wallet.data.AppConfigManager
import com.easy.scan.wallet.data.response.DemoGuideCode
import com.easy.scan.wallet.data.response.DemoGuideItem
import com.easy.scan.wallet.data.response.ScanGuideDemoResponse

object DemoData {
    val countImageUrl1 =
        "https://cdn.example/scanner/demo/easy_img_photo_product_count1_b.png"
    val countImageUrl2 =
        "https://cdn.example/scanner/demo/easy_img_photo_product_count2_b.png"

    /**
     * Caches for the random picks; null means nothing has been picked yet or nothing was
     * available.
     */
    private var cachedDemoGuideCode: DemoGuideCode? = null
    private var cachedDemoGuideItem: DemoGuideItem? = null

    fun randomDemoGuideCode(): DemoGuideCode? {
        // A null result is not cached, so if the config value is missing or its code list is
        // empty, the next call tries again.
        cachedDemoGuideCode?.let { return it }
        val item: ScanGuideDemoResponse? = AppConfigManager.demoGuide.value
        val code = item?.code?.randomOrNull()
        cachedDemoGuideCode = code
        return code
    }

    /**
     * Builds a new list on each call. "item" gives three product images and "scan" gives three
     * product images with barcode digits as the third field. "count" gives two images, each with a
     * count key. Any other type gives an empty list.
     */
    fun galleryDemos(type: String): List<GalleryDemoInfo> {
        val d = mutableListOf<GalleryDemoInfo>()
        when (type) {
            "item" -> {
                d.addAll(
                    arrayListOf(
                        GalleryDemoInfo(
                            "item",
                            R.mipmap.easy_album_product_item_1,
                            "https://cdn.example/scanner/demo/easy_img_photo_product_item_1_b.png"
                        ),
                        GalleryDemoInfo(
                            "item",
                            R.mipmap.easy_album_product_item_2,
                            "https://cdn.example/scanner/demo/easy_img_photo_product_item_2_b.png"
                        ),
                        GalleryDemoInfo(
                            "item",
                            R.mipmap.easy_album_product_item_3,
                            "https://cdn.example/scanner/demo/easy_img_photo_product_item_3_b.png"
                        )
                    )
                )
            }

            "scan" -> {
                d.addAll(
                    arrayListOf(
                        GalleryDemoInfo(
                            "scan",
                            R.mipmap.easy_img_photo_product_1,
                            "8000500310427"
                        ),
                        GalleryDemoInfo(
                            "scan",
                            R.mipmap.easy_img_photo_product_2,
                            "8901030869013"
                        ),
                        GalleryDemoInfo(
                            "scan",
                            R.mipmap.easy_img_photo_product_3,
                            "9788535928358"
                        )
                    )
                )
            }

            "count" -> {
                d.addAll(
                    arrayListOf(
                        GalleryDemoInfo(
                            "count",
                            R.mipmap.scan_ic_count_coin,
                            "https://cdn.example/scanner/demo/f4ae9a408baa11efaa6b8afb627667a3.png",
                            "coin"
                        ),
                        GalleryDemoInfo(
                            "count",
                            R.mipmap.scan_ic_count_wood,
                            "https://cdn.example/scanner/demo/ee5860f48baa11efaa6b8afb627667a3.png",
                            "wood"
                        )
                    )
                )
            }
        }
        return d
    }

    /**
     * Uses the same caching as randomDemoGuideCode but picks from the item list of the guide
     * config.
     */
    fun randomDemoGuideItem(): DemoGuideItem? {
        cachedDemoGuideItem?.let { return it }
        val item: ScanGuideDemoResponse? = AppConfigManager.demoGuide.value
        val code = item?.item?.randomOrNull()
        cachedDemoGuideItem = code
        return code
    }

    /**
     * Returns five modes in a fixed order, each with an icon, a title localized through the given
     * context, and a key string; the keys "vehicle" and "person" differ from the words in their
     * title resource names.
     */
    fun countModes(context: Context): List<CountModeBean> {
        val l = mutableListOf<CountModeBean>()
        l.add(
            CountModeBean(
                R.mipmap.easy_ic_bricks_count,
                context.getString(R.string.count_bricks),
                "bricks"
            )
        )
        l.add(
            CountModeBean(
                R.mipmap.easy_ic_coin_count,
                context.getString(R.string.count_coin),
                "coin"
            )
        )
        l.add(
            CountModeBean(
                R.mipmap.easy_ic_wood_count,
                context.getString(R.string.count_wood),
                "wood"
            )
        )
        l.add(
            CountModeBean(
                R.mipmap.easy_ic_car_count,
                context.getString(R.string.count_car),
                "vehicle"
            )
        )
        l.add(
            CountModeBean(
                R.mipmap.easy_ic_people_count,
                context.getString(R.string.count_people),
                "person"
            )
        )
        return l
    }
}
