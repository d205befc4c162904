package com.bravara.lib.mobile_ui.features.map.stationdetails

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

/** J08: the map's location preview opens the station details with the station id; the screen shows the station. */
@RunWith(RobolectricTestRunner::class)
class ChargingStationDetailsActivityTest {

    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start(0)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private fun openDetails(stationId: Int): ChargingStationDetailsActivity {
        // As the location preview does (ActionDispatcher case 6): the preview's id as an Int extra "stationId".
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChargingStationDetailsActivity::class.java)
            .putExtra("stationId", stationId)
        val activity = Robolectric.buildActivity(ChargingStationDetailsActivity::class.java, intent).setup().get()
        JobScreens.settle()
        return activity
    }

    @Test
    fun showsTheStationOfThePreview() {
        val shown = JobScreens.texts(openDetails(1001))
        println("TEXTS: $shown")
        println("REQUESTS: ${backend.requests()}")
        assertTrue(shown.toString(), shown.contains("Königstraße 1, 70173 Stuttgart"))
        assertTrue(shown.toString(), shown.contains("Parkhaus Ebene -1"))
        assertTrue(shown.toString(), shown.contains("3 / 4"))
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v3/chargestations/1001 -> 200"))
    }
}
