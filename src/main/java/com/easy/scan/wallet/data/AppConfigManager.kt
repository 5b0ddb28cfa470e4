/*
 * Publishes the scan guide to demoGuide in up to two stages on an IO coroutine: first a local
 * guide, then whatever the remote request returns. The local guide is the cached copy when its
 * code list is non-empty, otherwise the bundled guide_demo.txt asset parsed with Gson. Each remote
 * result replaces the cache and has its images preloaded through Glide.
 */
package com.easy.scan.wallet.data

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.easy.scan.wallet.ScanApplication
import com.easy.scan.wallet.data.response.ScanGuideDemoResponse

import ameristic.DemoGuideCache
import racing.GuideDemoReq

import com.easy.scan.wallet.data.repository.ProductRepository
import com.bribeza.networklibrary.common.util.DeviceUtils
import com.bribeza.networklibrary.common.util.CountryUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object AppConfigManager {
    val demoGuide = MutableLiveData<ScanGuideDemoResponse>()

    fun requestDemoGuide(context: Context) {
        // A new scope is built on each call and not kept, so repeated calls run independent loads.
        CoroutineScope(Dispatchers.IO)
            .launch(context = Dispatchers.IO) {
                var json: ScanGuideDemoResponse = DemoGuideCache.load()
                // An empty code list counts as having no cached guide, which triggers the asset
                // fallback.
                if (json.code.isNotEmpty()) {
                    demoGuide.postValue(json)
                } else {
                    try {
                        val inputStream =
                            context.assets.open("guide_demo.txt")
                        val text = inputStream.bufferedReader().use { it.readText() }
                        json = GsonUtils.fromJson(
                            text, ScanGuideDemoResponse::class.java
                        )
                        demoGuide.postValue(json)
                    } catch (e: Throwable) {
                        // a missing or malformed bundled guide is ignored
                    }
                }
                // The country code for the request is derived from the device's mobile country
                // code.
                val m = DeviceUtils.getMcc(ScanApplication.application)
                val c = CountryUtils.getCountryCode(m)
                // The empty catch swallows errors in the remote flow, leaving the local guide as
                // the last posted value.
                ProductRepository.getInstance()
                    .scanGuide(GuideDemoReq(c))
                    .catch { }
                    .collect {
                        // postValue is needed because this runs off the main thread; observers
                        // receive the remote guide after the local one.
                        demoGuide.postValue(it)
                        DemoGuideCache.save(it)
                        // Preloading only fetches each code and item image into Glide's cache;
                        // nothing is displayed here.
                        it.code.forEach { item ->
                            Glide.with(ScanApplication.application)
                                .load(item.imageUrl)
                                .preload()
                        }
                        it.item.forEach { item ->
                            Glide.with(ScanApplication.application)
                                .load(item.imageUrl)
                                .preload()
                        }
                    }
            }
    }
}
