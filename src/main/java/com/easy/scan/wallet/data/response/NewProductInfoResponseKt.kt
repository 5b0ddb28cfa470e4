/*
 * Derives display text and numeric prices from a NewProductInfoResponse by checking its sources in
 * a fixed order and returning the first non-empty value, or "" when none has one. Per-source price
 * helpers either join a currency symbol to the price text or parse it as a Float, giving 0F when
 * it is missing or unparsable. isEmpty builds on getTitle and getDescription.
 */
package com.easy.scan.wallet.data.response

/**
 * Brand is read only from Amazon, then the UPC platform; eBay and Walmart are not consulted.
 */
fun NewProductInfoResponse.getBrand(): String {
    var brand = amazon?.brand
    if (!brand.isNullOrEmpty()) {
        return brand
    }
    brand = upcPlatform?.brand
    if (!brand.isNullOrEmpty()) {
        return brand
    }
    return ""
}

fun NewProductInfoResponse.getCoverImage(): String {
    var imgUrl = amazon?.imageUrl
    if (!imgUrl.isNullOrEmpty()) {
        return imgUrl
    }
    imgUrl = ebay?.imageUrl
    if (!imgUrl.isNullOrEmpty()) {
        return imgUrl
    }
    imgUrl = walmart?.imageUrl
    if (!imgUrl.isNullOrEmpty()) {
        return imgUrl
    }
    imgUrl = upcPlatform?.imageUrl
    if (!imgUrl.isNullOrEmpty()) {
        return imgUrl
    }
    return ""
}

fun NewProductInfoResponse.getDescription(): String {
    var description = amazon?.description
    if (!description.isNullOrEmpty()) {
        return description
    }
    description = ebay?.description
    if (!description.isNullOrEmpty()) {
        return description
    }
    description = walmart?.description
    if (!description.isNullOrEmpty()) {
        return description
    }
    description = upcPlatform?.description
    if (!description.isNullOrEmpty()) {
        return description
    }
    return ""
}


/**
 * Joins symbol and price with no separator, so "$" and "12.5" give "$12.5"; each missing part
 * becomes "".
 */
fun ProductAmazonKeepa.getPrice(): String {
    val unit = priceUnitSymbol ?: ""
    val price = price ?: ""
    return unit + price
}

/**
 * A missing price parses as 0; text like "12,50" fails toFloat and the catch also returns 0F.
 */
fun ProductAmazonKeepa.getPriceOfInt(): Float {
    return try {
        (price ?: "0").toFloat()
    } catch (e: Throwable){
        0F
    }
}

fun ProductAmazonKeepa.getProductDimensions(): String {
    val width = packageWidth
    val height = packageHeight
    val length = packageLength
    // If any one dimension is null or empty, the result is "" rather than a partial string.
    if (width.isNullOrEmpty() || height.isNullOrEmpty() || length.isNullOrEmpty()) {
        return ""
    } else {
        return "${width} x ${height} x ${length}"
    }
}

fun NewProductInfoResponse.getTitle(): String {
    var title = amazon?.title
    if (!title.isNullOrEmpty()) {
        return title
    }
    title = ebay?.title
    if (!title.isNullOrEmpty()) {
        return title
    }
    title = walmart?.title
    if (!title.isNullOrEmpty()) {
        return title
    }
    title = upcPlatform?.title
    if (!title.isNullOrEmpty()) {
        return title
    }
    return ""
}

/**
 * True only when no source yields a title or a description; brand and image are not checked.
 */
fun NewProductInfoResponse.isEmpty(): Boolean {
    val title = getTitle()
    val description = getDescription()
    return title.isEmpty() && description.isEmpty()
}

fun ProductEbay.getPrice(): String {
    val price = price
    if (price.isNullOrEmpty()) {
        return ""
    }
    // Keeps the symbol from doubling: "$9.99" is returned as is, and "9.99" becomes "$9.99".
    if (price.startsWith("$")){
        return price
    }
    return "$" + price
}

fun ProductEbay.getPriceOfInt(): Float {
    return try {
        // Strips one leading "$" before parsing, so "$9.99" gives 9.99; a null price gives 0F.
        price?.removePrefix("$")?.toFloat() ?: 0F
    } catch (e: Throwable){
        0F
    }
}

fun ProductWalmart.getPrice(): String {
    val unit = priceUnitSymbol ?: ""
    val price = price ?: ""
    return unit + price
}

fun ProductWalmart.getPriceOfInt(): Float {
    return try {
        (price ?: "0").toFloat()
    } catch (e: Throwable){
        0F
    }
}

fun OpenFoodResponse.hasFoodInfo(): Boolean {
    // All three must be non-empty; a null or empty one makes this false.
    return !code.isNullOrEmpty() && !novaGroups.isNullOrEmpty() && !nutriscoreGrade.isNullOrEmpty()
}
