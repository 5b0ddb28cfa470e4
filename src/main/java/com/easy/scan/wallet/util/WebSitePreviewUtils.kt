/*
 * Fetches a web page with Jsoup on the IO dispatcher and fills a WebSitePreviewInfo from its Open
 * Graph tags, falling back to plain HTML where it can. Each field is set on its own: thumb from a
 * shortcut icon or icon link, siteName from og:site_name or the URL host, title from og:title or
 * <title>, description from og:description or meta name=description, and image from og:image. Any
 * exception, including a network failure, is swallowed, so the fields set before it are kept and
 * the object is still returned.
 */
package com.easy.scan.wallet.util

import android.net.Uri
import com.easy.scan.wallet.bean.WebSitePreviewInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

object WebSitePreviewUtils {

    suspend fun getWebSitePreviewInfo(url: String): WebSitePreviewInfo =
        withContext(Dispatchers.IO) {
            val previewInfo = WebSitePreviewInfo()
            try {
                val doc: Document =
                    Jsoup.connect(url).run {
                        header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64; rv:32.0) Gecko/20100101 Firefox/32.0")
                        timeout(10000)
                        // ignoreHttpErrors lets 4xx and 5xx responses be parsed like normal pages,
                        // so an error page can still yield a title; the timeout is 10000 ms.
                        ignoreHttpErrors(true)
                    }
                        .get()

                val head = doc.getElementsByTag("head")
                val metas = doc.select("meta")

                var link = doc.selectFirst("link[rel=shortcut icon]")
                if (link == null || !link.hasAttr("href")) link = doc.selectFirst("link[rel=icon]")
                if (link != null && link.hasAttr("href")) {
                    // The href is stored as written, so a relative value such as /favicon.ico is
                    // not resolved against the URL.
                    previewInfo.thumb = link!!.attr("href")
                }

                var siteName = doc.selectFirst("meta[property=og:site_name]")
                if (siteName != null && siteName.hasAttr("content")) {
                    previewInfo.siteName = siteName!!.attr("content")
                } else {
                    if (url.isNotEmpty() && url.startsWith("http")) {
                        previewInfo.siteName = Uri.parse(url).host ?: ""
                    } else {
                        previewInfo.siteName = ""
                    }
                }

                var title = doc.selectFirst("meta[property=og:title]")
                if (title != null && title.hasAttr("content")) {
                    previewInfo.title = title!!.attr("content")
                } else {
                    //if og:title is absent, use title instead
                    val titleTag = head.select("title")
                    previewInfo.title = titleTag.text()
                }

                var description = doc.selectFirst("meta[property=og:description]")
                if (description == null || !description!!.hasAttr("content")) {
                    //when og:description is absent, use the first <meta name="description"> instead
                    for (meta in metas) {
                        val descName = meta.attr("name")
                        if (descName.isNotEmpty() && descName == "description") {
                            description = meta
                            break
                        }
                    }
                    //can't extract a valid description from the page
                    if (description == null || !description!!.hasAttr("content")) {
                        previewInfo.description = ""
                    } else {
                        previewInfo.description = description!!.attr("content")
                    }
                } else {
                    previewInfo.description = description!!.attr("content")
                }

                var searchImage = doc.selectFirst("meta[property=og:image]")
                if (searchImage != null && searchImage.hasAttr("content")) {
                    previewInfo.image = searchImage!!.attr("content")
                }
            } catch (e: Throwable) {

            }
            previewInfo
        }
}
