package com.bravara.lib.mobile_ui.features.map.stationdetails

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.auth.BackendTest
import com.bravara.lib.mobile_ui.JobScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.bravara.lib.mobile_ui.ixvavel.IxvaVelOverviewActivity
import org.junit.Assert.assertEquals

/** J08: the map's location preview opens the station details with the station id; the screen shows the station. */
@RunWith(RobolectricTestRunner::class)
class ChargingStationDetailsActivityTest : BackendTest() {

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
        val shown = JobScreens.awaitTexts(openDetails(1001), "Königstraße 1, 70173 Stuttgart", "Parkhaus Ebene -1", "3 / 4")
        assertTrue(shown.toString(), shown.contains("Königstraße 1, 70173 Stuttgart"))
        assertTrue(shown.toString(), shown.contains("Parkhaus Ebene -1"))
        assertTrue(shown.toString(), shown.contains("3 / 4"))
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v3/chargestations/1001 -> 200"))
    }

    @Test
    fun chargingPointsOpenTheOverviewOfTheStation() {
        val details = openDetails(1001)
        JobScreens.awaitTexts(details, "3 / 4")
        JobScreens.click(details, "Point selection station")
        val next = shadowOf(details).nextStartedActivity
        assertEquals(IxvaVelOverviewActivity::class.java.name, next?.component?.className)
        val overview = Robolectric.buildActivity(IxvaVelOverviewActivity::class.java, next).setup().get()
        val shown = JobScreens.awaitTexts(overview, "DE*BRV*E1001*02", "Point selection state occupied")
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /v3/chargestations/1001/ixvavel -> 200"))
        assertTrue(shown.toString(), shown.containsAll(listOf("DE*BRV*E1001*02", "Point selection state occupied")))
    }

    @Test
    fun supportShowsTheOperatorsHotline() {
        val details = openDetails(3003)
        JobScreens.awaitTexts(details, "Autobahnraststätte Gruibingen Nord, 73344 Gruibingen")
        JobScreens.click(details, "Detail help and support")
        val shown = JobScreens.awaitTexts(details, "+49 800 000 300")
        assertTrue(shown.toString(), shown.contains("+49 800 000 300"))
    }

    @Test
    fun unknownStationShowsTheErrorHint() {
        val shown = JobScreens.awaitTexts(openDetails(999), "Detail error hint.")
        assertTrue(shown.toString(), shown.contains("Detail error hint."))
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v3/chargestations/999 -> 404"))
    }

    @Test
    fun regularOpeningHoursShowTheirPeriods() {
        val shown = JobScreens.awaitTexts(openDetails(2002), "Opening hours period: 06:00 22:00", "Opening hours period: 08:00 20:00")
        assertTrue(shown.toString(), shown.containsAll(listOf("Opening hours period: 06:00 22:00", "Opening hours period: 08:00 20:00")))
        // The backend's next opening or closing time gives the information line its day and time.
        assertTrue(shown.toString(), shown.any { it.startsWith("Open information line with day") || it.startsWith("Closed information line with day") })
    }
}
