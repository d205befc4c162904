package com.bravara.lib.mobile_ui.charginghistory

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.JobScreens
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J12: the charging history shows the sessions that were charged. */
@RunWith(RobolectricTestRunner::class)
class ChargingHistoryActivityTest {

    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start(0)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private fun openHistory(): ChargingHistoryActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(ChargingHistoryActivity::class.java,
            Intent(app, ChargingHistoryActivity::class.java)).setup().get()
        JobScreens.settle()
        return activity
    }

    @Test
    fun showsTheFinishedSession() {
        JobScreens.chargeElsewhere(backend, "DE*BRV*E1001*01", 30)
        val activity = openHistory()
        val shown = JobScreens.texts(activity)
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /v2/chargings/history?offset=0&limit=10 -> 200"))
        assertTrue(shown.toString(), shown.containsAll(listOf("Königstraße 1, 70173 Stuttgart", "00:30:00")))
        assertTrue(shown.toString(), shown.any { it.contains("DE*BRV*E1001*01") })
    }

    @Test
    fun theEndOfAFullPageLoadsTheNextPage() {
        // 23 sessions: two full pages of 10 and one of 3, after which nothing more is asked for.
        repeat(23) { JobScreens.chargeElsewhere(backend, "DE*BRV*E1001*01", 10) }
        val activity = openHistory()
        assertTrue(backend.requests().none { it.startsWith("GET /v2/chargings/history?offset=10") })
        JobScreens.scrollToEnd(activity)
        JobScreens.settle()
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /v2/chargings/history?offset=10&limit=10 -> 200"))
        JobScreens.scrollToEnd(activity)
        JobScreens.settle()
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /v2/chargings/history?offset=20&limit=10 -> 200"))
        assertTrue(backend.requests().none { it.startsWith("GET /v2/chargings/history?offset=30") })
    }
}
