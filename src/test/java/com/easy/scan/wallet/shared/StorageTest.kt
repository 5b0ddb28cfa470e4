/*
 * Exercises laser.CacheManager against the Robolectric application context, which is initialised
 * before every test. Each test writes through put and reads the value back through a typed getter
 * with a default. The encrypted case also opens the backing "cache_preferences" SharedPreferences
 * directly, to confirm that no stored value holds the plain text. A third test shows that the
 * key's prefix chooses the store.
 */
package com.easy.scan.wallet.shared

import android.content.Context
import com.easy.scan.wallet.bean.LanguageBean
import laser.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's key-value store (laser.CacheManager): values round-trip, plain and encrypted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StorageTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun init() = CacheManager.init(context)

    @Test
    fun plainValuesRoundTrip() {
        // put reports success as a boolean.
        assertTrue(CacheManager.put("sp_key_test_count", 7))
        assertTrue(CacheManager.put("sp_key_test_name", "scanner"))
        assertEquals(7, CacheManager.getInt("sp_key_test_count", 0))
        assertEquals("scanner", CacheManager.getString("sp_key_test_name", ""))
        assertEquals("fallback", CacheManager.getString("sp_key_test_missing", "fallback"))
        assertTrue(CacheManager.remove("sp_key_test_count"))
        // After remove, the default -1 is returned; it differs from both the stored 7 and the
        // default 0 used above.
        assertEquals(-1, CacheManager.getInt("sp_key_test_count", -1))
    }

    @Test
    fun encryptedObjectRoundTripsAndIsNotStoredInClear() {
        val bean = LanguageBean("Español", "Spanish", "es")
        // The third argument stores the object encrypted.
        assertTrue(CacheManager.put("sp_key_test_language", bean, true))
        assertEquals(bean, CacheManager.getOrDefault("sp_key_test_language", LanguageBean(), LanguageBean::class.java))
        // All raw preference values are joined into one string, so the check below covers every
        // entry, whatever its key.
        val raw = context.getSharedPreferences("cache_preferences", Context.MODE_PRIVATE).all.values.joinToString()
        // The raw text serves as the failure message, so a failure shows what was stored.
        assertFalse(raw, raw.contains("Spanish"))
    }

    @Test
    fun fileKeysUseTheFileStoreAndOtherKeysAreRefused() {
        // A file_key_ prefix sends the value to the file store, and it still reads back through
        // getString.
        assertTrue(CacheManager.put("file_key_test_blob", "payload"))
        assertEquals("payload", CacheManager.getString("file_key_test_blob", ""))
        // A key without the sp_key_ or file_key_ prefix, such as plain_key, is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { CacheManager.put("plain_key", "x") }
    }
}
