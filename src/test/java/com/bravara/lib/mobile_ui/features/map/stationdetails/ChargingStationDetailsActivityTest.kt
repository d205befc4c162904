/*
 * Checks the station details screen on the setup of MapJobTest, which provides the backend and the
 * map. openDetails launches the activity with the Int extra the preview passes. Tests wait for
 * texts, click labels through JobScreens and follow started intents into the points overview or
 * the gallery. The last test starts on the map instead: it clicks a marker and climbs the Compose
 * semantics tree from the address to the info button. It then drives the photo row and a
 * points-of-interest category through nodes, shows and click, which read semantics directly rather
 * than through a compose rule.
 */
package com.bravara.lib.mobile_ui.features.map.stationdetails

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.finder.MapJobTest
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingStationGalleryActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import start.BlankMaps
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.bravara.lib.mobile_ui.ixvavel.IxvaVelOverviewActivity
import org.junit.Assert.assertEquals

/** the map's location preview opens the station details with the station id; the screen shows the station. */
@RunWith(RobolectricTestRunner::class)
class ChargingStationDetailsActivityTest : MapJobTest() {

    /**
     * The extra must be an Int; the same number then appears in the backend's request paths, 1001
     * becoming /v3/chargestations/1001.
     */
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
        // Station details are fetched by POST with the id in the path, so this line confirms that
        // the extra's id reached the request.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v3/chargestations/1001 -> 200"))
    }

    @Test
    fun chargingPointsOpenTheOverviewOfTheStation() {
        val details = openDetails(1001)
        JobScreens.awaitTexts(details, "3 / 4")
        JobScreens.click(details, "Point selection station")
        val next = shadowOf(details).nextStartedActivity
        assertEquals(IxvaVelOverviewActivity::class.java.name, next?.component?.className)
        // Built from the exact intent that details started, so the overview gets the extras the
        // details screen set.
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
    fun callingTheHotlineWithoutADialerKeepsTheDetails() {
        val details = openDetails(3003)
        JobScreens.awaitTexts(details, "Autobahnraststätte Gruibingen Nord, 73344 Gruibingen")
        JobScreens.click(details, "Detail help and support")
        JobScreens.awaitTexts(details, "+49 800 000 300")
        // A device without a dialer app (a tablet): nothing answers ACTION_DIAL.
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // on a device without a dialer. The finally restores the default.
        app.checkActivities(true)
        try {
            JobScreens.click(details, "Help and support call")
        } finally {
            app.checkActivities(false)
        }
        val shown = JobScreens.awaitTexts(details, "Autobahnraststätte Gruibingen Nord, 73344 Gruibingen")
        assertTrue(shown.toString(), shown.contains("Autobahnraststätte Gruibingen Nord, 73344 Gruibingen"))
        // The call that could not start must leave the details open.
        assertFalse(details.isFinishing)
        // The user leaves the station: its closed dialog goes with the screen.
        details.finish()
        JobScreens.settle()
    }

    @Test
    fun unknownStationShowsTheErrorHint() {
        val shown = JobScreens.awaitTexts(openDetails(999), "Detail error hint.")
        assertTrue(shown.toString(), shown.contains("Detail error hint."))
        // The backend answers 404 for an id it does not know, and the screen shows its error hint
        // instead of station texts.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v3/chargestations/999 -> 404"))
    }

    @Test
    fun regularOpeningHoursShowTheirPeriods() {
        val shown = JobScreens.awaitTexts(openDetails(2002), "Opening hours period: 06:00 22:00", "Opening hours period: 08:00 20:00")
        assertTrue(shown.toString(), shown.containsAll(listOf("Opening hours period: 06:00 22:00", "Opening hours period: 08:00 20:00")))
        // The backend's next opening or closing time gives the information line its day and time.
        assertTrue(shown.toString(), shown.any { it.startsWith("Open information line with day") || it.startsWith("Closed information line with day") })
    }

    /** The semantics nodes of the activity's window, each tree in order. */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Collects the root semantics node of every Compose view in the hierarchy, since a window
        // can host more than one. The unmerged tree keeps texts and click actions on their own
        // nodes.
        fun roots(view: View): List<SemanticsNode> =
            (if (view is ViewRootForTest) listOf(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
                (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots(activity.window.decorView).flatMap { all(it) }
    }

    /**
     * True only if one of the node's text entries equals the text exactly; a node without text
     * gives false.
     */
    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    /**
     * Invokes the node's click action directly and throws if the node has none.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun previewOpensThePhotosTheGalleryAndThePointsOfInterest() {
        // The map's preview of the tapped station; its info button (beside the address) opens the details.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The station's marker on the latest map, found by latitude; the 1e-4 tolerance absorbs
        // floating-point rounding.
        fun marker() = BlankMaps.maps.lastOrNull()?.markers?.firstOrNull { Math.abs(it.position.latitude - 48.7784) < 1e-4 }
        assertTrue(JobScreens.await { marker() != null })
        BlankMaps.maps.last().clickMarker(marker()!!)
        fun address() = nodes(main).firstOrNull { it.shows("Königstraße 1, 70173 Stuttgart") }
        assertTrue(JobScreens.await { address() != null })
        var row = address()!!
        // Climbs from the address text to its nearest clickable ancestor, the preview row. The
        // row's last clickable child is the info button beside the address.
        while (row.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent!!
        row.children.last { it.config.getOrNull(SemanticsActions.OnClick) != null }.click()
        val details = Robolectric.buildActivity(ChargingStationDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // Its photos: the station's pictures load, and a tap on one opens the gallery at it.
        JobScreens.awaitRequest(backend, "GET /v1/charginglocations/1001/pictures -> 200")
        // The photo row is the first node with a horizontal scroll range, and its first child is
        // the first picture.
        fun photo() = nodes(details).firstOrNull { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null }?.children?.firstOrNull()
        assertTrue(JobScreens.await { photo() != null })
        photo()!!.click()
        val galleryIntent = shadowOf(details).nextStartedActivity
        assertEquals(ChargingStationGalleryActivity::class.java.name, galleryIntent?.component?.className)
        // The default of 0 makes a missing extra fail the check.
        assertEquals(1001, galleryIntent!!.getIntExtra("station_id", 0))
        val gallery = Robolectric.buildActivity(ChargingStationGalleryActivity::class.java, galleryIntent).setup().get()
        // The gallery names the station (its view model reads the extras as its route).
        assertTrue(JobScreens.await { nodes(gallery).any { it.shows("Königstraße 1, 70173 Stuttgart") } })

        // Its points of interest: a category opens the places near the station with their distances.
        JobScreens.click(details, "FOOD")
        val shown = JobScreens.awaitTexts(details, "Bäckerei am Markt", "80 Unit meter")
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /v3/chargestations/1001/pointsofinterest -> 200"))
        // Each place must show with its distance, so both names and both distances are required.
        assertTrue(shown.toString(), shown.containsAll(listOf("Bäckerei am Markt", "80 Unit meter", "Frischmarkt", "210 Unit meter")))
    }
}
