package ameristic

import com.easy.scan.wallet.data.response.ScanGuideDemoResponse
import laser.CacheManager

/**
 * The last demo guide the server sent, kept for the next launch.
 */
object DemoGuideCache {
    private const val KEY = "file_key_demo_guide"

    // Never null: nothing stored, or an entry that fails to read, gives an empty guide.
    fun load(): ScanGuideDemoResponse =
        CacheManager.getOrDefault(KEY, ScanGuideDemoResponse(), ScanGuideDemoResponse::class.java)

    fun save(response: ScanGuideDemoResponse) {
        CacheManager.put(KEY, response)
    }
}
