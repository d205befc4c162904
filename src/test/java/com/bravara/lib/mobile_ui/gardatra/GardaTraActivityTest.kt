/*
 * Opens the charge monitor with ACTION_MAIN and an empty data Uri against the backend that
 * BackendTest provides, then reads the monitor's texts through JobScreens. One test starts a
 * session through the backend API and moves the backend's clock forward. It expects the station
 * address, the EVSE id and the duration, then stops the session from the UI and confirms the
 * backend no longer lists it. The other test expects the empty monitor when nothing is running.
 */
package com.bravara.lib.mobile_ui.gardatra

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.auth.BackendTest
import com.bravara.lib.mobile_ui.JobScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** the charge monitor (as its shortcut opens it) shows the running sessions and stops them. */
@RunWith(RobolectricTestRunner::class)
class GardaTraActivityTest : BackendTest() {

    private fun openMonitor(): GardaTraActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(Intent.ACTION_MAIN, Uri.EMPTY, app, GardaTraActivity::class.java)
        val activity = Robolectric.buildActivity(GardaTraActivity::class.java, intent).setup().get()
        JobScreens.settle()
        return activity
    }

    @Test
    fun showsTheRunningSessionAndStopsIt() {
        // A session started at the station (the backend keeps it).
        JobScreens.post(backend, "v1/chargings/start", """{"evseId":"DE*BRV*E1001*01","chargePlugTypeGroup":"CCS"}""")
        // 20 × 60 000 ms is twenty minutes, which the monitor must show as "0 h 20 min".
        backend.state.advanceClock(20 * 60_000L)
        val monitor = openMonitor()
        val shown = JobScreens.awaitTexts(monitor, "Königstraße 1, 70173 Stuttgart", "DE*BRV*E1001*01", "0 h 20 min")
        assertTrue(shown.toString(), shown.containsAll(listOf("Königstraße 1, 70173 Stuttgart", "DE*BRV*E1001*01", "0 h 20 min")))

        // The stop must reach the backend as a successful POST and leave the thank-you text on
        // screen.
        JobScreens.click(monitor, "Stop charging")
        JobScreens.awaitTexts(monitor, "Thank you for charging")
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v1/chargings/stop -> 200"))
        assertTrue(JobScreens.texts(monitor).toString(), JobScreens.texts(monitor).contains("Thank you for charging"))
        // Read through the v2 active endpoint, which must return an empty activeChargingSessions
        // list once the stop has gone through.
        assertTrue(JobScreens.get(backend, "v2/chargings/active").contains("\"activeChargingSessions\":[]"))
    }

    @Test
    fun withoutSessionsShowsTheEmptyMonitor() {
        val shown = JobScreens.awaitTexts(openMonitor(), "Monitor empty")
        assertTrue(shown.toString(), shown.contains("Monitor empty"))
    }
}
