/*
 * Checks the charging history screen against sessions that JobScreens.chargeElsewhere puts into
 * the backend before the screen opens. The first test checks one session's texts and the first
 * page request. The second creates 23 sessions and scrolls to the end twice, checking each
 * request's offset and that paging stops after a short page. Requests are matched by exact log
 * strings, so the page size of 10 is part of what is checked.
 */
package com.bravara.lib.mobile_ui.charginghistory

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.auth.BackendTest
import com.bravara.lib.mobile_ui.JobScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** the charging history shows the sessions that were charged. */
@RunWith(RobolectricTestRunner::class)
class ChargingHistoryActivityTest : BackendTest() {

    /**
     * Sessions must exist before this call, since the first page is requested as the screen
     * starts.
     */
    private fun openHistory(): ChargingHistoryActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(ChargingHistoryActivity::class.java,
            Intent(app, ChargingHistoryActivity::class.java)).setup().get()
        JobScreens.settle()
        return activity
    }

    @Test
    fun showsTheFinishedSession() {
        // A 30-minute session, which the screen shows as 00:30:00.
        JobScreens.chargeElsewhere(backend, "DE*BRV*E1001*01", 30)
        val activity = openHistory()
        val shown = JobScreens.awaitTexts(activity, "Königstraße 1, 70173 Stuttgart", "00:30:00")
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /v2/chargings/history?offset=0&limit=10 -> 200"))
        assertTrue(shown.toString(), shown.containsAll(listOf("Königstraße 1, 70173 Stuttgart", "00:30:00")))
        assertTrue(shown.toString(), shown.any { it.contains("DE*BRV*E1001*01") })
    }

    @Test
    fun theEndOfAFullPageLoadsTheNextPage() {
        // 23 sessions: two full pages of 10 and one of 3, after which nothing more is asked for.
        repeat(23) { JobScreens.chargeElsewhere(backend, "DE*BRV*E1001*01", 10) }
        val activity = openHistory()
        JobScreens.awaitRequest(backend, "GET /v2/chargings/history?offset=0&limit=10 -> 200")
        JobScreens.settle()
        // Only the first page loads on open; the next page must wait for a scroll to the end.
        assertTrue(backend.requests().none { it.startsWith("GET /v2/chargings/history?offset=10") })
        JobScreens.scrollToEnd(activity)
        JobScreens.awaitRequest(backend, "GET /v2/chargings/history?offset=10&limit=10 -> 200")
        JobScreens.settle()
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /v2/chargings/history?offset=10&limit=10 -> 200"))
        JobScreens.scrollToEnd(activity)
        // With 23 sessions, offsets 0, 10 and 20 return 10, 10 and 3 items. The short page of 3
        // means no request with offset 30 follows, even after settling.
        JobScreens.awaitRequest(backend, "GET /v2/chargings/history?offset=20&limit=10 -> 200")
        JobScreens.settle()
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /v2/chargings/history?offset=20&limit=10 -> 200"))
        assertTrue(backend.requests().none { it.startsWith("GET /v2/chargings/history?offset=30") })
    }
}
