/*
 * Checks that the app's analytics calls reach Firebase Analytics with the expected event names and
 * parameters. A Robolectric shadow replaces FirebaseAnalytics.logEvent and records each call in a
 * static list. The test clears that list, makes two analytics calls, and then reads the recorded
 * events by position. Event 0 must come from the scan page call and event 1 from the count page
 * call.
 */
package com.easy.scan.wallet.shared

import android.os.Bundle
import com.bribeza.base.app.BaseApplication
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import pelsator.CountPageAnalytics
import pelsator.ScanPageAnalytics

/** An app analytics call reaches Firebase Analytics' logEvent with its event name and parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = BaseApplication::class,
    shadows = [AnalyticsTest.RecordingFirebaseAnalytics::class],
    instrumentedPackages = ["com.google.firebase.analytics"]
)
class AnalyticsTest {
    /** Records what reaches FirebaseAnalytics.logEvent (the measurement service itself is not run here). */
    @Implements(FirebaseAnalytics::class)
    class RecordingFirebaseAnalytics {
        /**
         * Robolectric runs this body in place of FirebaseAnalytics.logEvent. It can only do so
         * because the Firebase analytics package is listed in instrumentedPackages.
         */
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            events += name to params
        }

        companion object {
            /**
             * Held in the companion object, so the list is shared by every shadow instance. It
             * also outlives a single test, which is why the test clears it first.
             */
            val events = mutableListOf<Pair<String, Bundle?>>()
        }
    }

    @Test
    fun screenEventsReachFirebaseWithTheirParameters() {
        RecordingFirebaseAnalytics.events.clear()
        ScanPageAnalytics.logAction("allow_camera")
        CountPageAnalytics.logCountPage("take_photo", "coin")
        val (name, params) = RecordingFirebaseAnalytics.events[0]
        assertEquals("ud_scan_page", name)
        assertEquals("allow_camera", params!!.getString("action"))
        val (countName, countParams) = RecordingFirebaseAnalytics.events[1]
        assertEquals("ud_count_page", countName)
        assertEquals("coin", countParams!!.getString("type"))
        // The two-argument count call leaves the entrance parameter out entirely, rather than
        // setting it to an empty value.
        assertFalse(countParams.containsKey("entrance"))
    }
}
