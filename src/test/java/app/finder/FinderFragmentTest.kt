package app.finder

import android.Manifest
import android.os.Looper
import androidx.preference.PreferenceManager
import app.camera2.ChargingProductType
import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentManager
import com.bravara.ev.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.JobScreens
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BlankMaps

/**
 * the map of charging stations (MainActivity's start route, FinderFragment) on a device with Play services;
 * the renderer is the blank one (start.BlankMaps), markers and the preview come from the backend stand-in's stations.
 */
@RunWith(RobolectricTestRunner::class)
class FinderFragmentTest : MapJobTest() {

    /** Lets the main looper and the app's background work (the backend calls) run until [done] or 10 s pass. */
    private fun waitUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    private fun finder(fragments: FragmentManager): FinderFragment? {
        for (fragment: Fragment in fragments.fragments) {
            if (fragment is FinderFragment) return fragment
            finder(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return into
        if (view is TextView && !view.text.isNullOrBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    /** The texts that the location preview sheet's (or the route sheet's) Compose content shows (laid out first). */
    private fun previewTexts(finder: FinderFragment, sheet: View = finder.binding.detailsSheet.root): List<String> {
        JobScreens.settle(1)
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        return root(sheet)?.let { texts(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    }

    private fun root(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /** The buttons under [node], in their order on the sheet. */
    private fun buttons(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsProperties.Role) == Role.Button) listOf(node) else emptyList()) + node.children.flatMap { buttons(it) }

    /** The preview sheet's buttons, in their order on the sheet. */
    private fun buttons(finder: FinderFragment): List<SemanticsNode> =
        buttons(root(finder.binding.detailsSheet.root)!!.semanticsOwner.unmergedRootSemanticsNode)

    @Test
    fun mapShowsTheBackendsStationsAndTheTappedOnesPreview() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitUntil { BlankMaps.maps.lastOrNull()?.markers?.isNotEmpty() == true })
        val map = BlankMaps.maps.last()
        // The camera opens on the saved position, and the station there has its marker.
        assertEquals(48.7784, map.camera.target.latitude, 1e-4)
        val marker = map.markers.firstOrNull {
            Math.abs(it.position.latitude - 48.7784) < 1e-4 && Math.abs(it.position.longitude - 9.18) < 1e-4
        }
        assertNotNull(marker)
        assertTrue(backend.requests().any { it.startsWith("POST /v1/mapsearch") })
        val finder = finder(activity.supportFragmentManager)!!
        // The search bar's button shows what it searches for.
        assertEquals(app.getString(R.string.search_map_search_input_title), finder.binding.chargingStationButtons.toolbarBinding.actionButton.hint)

        map.clickMarker(marker!!)
        val preview = finder.locationPreviewViewModel.uiStateFlow
        assertTrue(waitUntil { preview.value.locations.isNotEmpty() })
        assertFalse(preview.value.isLoading)
        assertEquals("Königstraße 1, 70173 Stuttgart", preview.value.locations.single().address)
        // The preview sheet shows it.
        assertTrue(waitUntil { "Königstraße 1, 70173 Stuttgart" in previewTexts(finder) })
        // Its info button (after the header's route and close buttons) opens the station's details.
        buttons(finder)[2].config[SemanticsActions.OnClick].action!!.invoke()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(ChargingStationDetailsActivity::class.java.name, details?.component?.className)
        assertEquals(1001, details!!.getIntExtra("stationId", 0))
    }

    @Test
    fun zoomedOutNearbyStationsShareOneClusterMarker() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitUntil { BlankMaps.maps.lastOrNull()?.markers?.isNotEmpty() == true })
        val map = BlankMaps.maps.last()
        // Between Königstraße (1001) and Marienplatz (2002), 1.7 km apart, zoomed out to the region.
        val mapManager = finder(activity.supportFragmentManager)!!.mapManager
        mapManager.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(48.7714, 9.1743), 11f))
        // Both stations are loaded as cluster items; the map shows one marker for the two.
        assertTrue(waitUntil { mapManager.clusterItems.size == 2 && map.markers.count { it.visible } == 1 })
    }

    @Test
    fun thePowerPresetButtonReloadsTheMapWithTheFastChargers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitUntil { BlankMaps.maps.lastOrNull()?.markers?.isNotEmpty() == true })
        val finder = finder(activity.supportFragmentManager)!!
        // Königstraße (1001, CCS) and Marienplatz (2002, Type 2 only) in the shown area.
        finder.mapManager.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(48.7714, 9.1743), 14f))
        assertTrue(waitUntil { finder.mapManager.clusterItems.size == 2 })

        // The preset button's first step asks for 50 kW and more: the map keeps only the fast charger.
        activity.findViewById<View>(R.id.button_preset_filters)!!.performClick()
        assertTrue(waitUntil { finder.mapManager.clusterItems.map { it.location.stationId } == listOf(1001) })
    }

    @Test
    fun theFilterScreenFromTheSearchBarFiltersTheMap() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitUntil { BlankMaps.maps.lastOrNull()?.markers?.isNotEmpty() == true })
        val finder = finder(activity.supportFragmentManager)!!
        finder.mapManager.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(48.7714, 9.1743), 14f))
        assertTrue(waitUntil { finder.mapManager.clusterItems.size == 2 })

        // The search bar's filter icon opens the filter screen; only stations open around the clock, applied.
        finder.binding.chargingStationButtons.toolbarBinding.logoView.performClick()
        val alwaysOpen = app.getString(R.string.charge_map_filter_section_additional_item_opening_hours)
        assertTrue(JobScreens.awaitTexts(activity, alwaysOpen).toString(), alwaysOpen in JobScreens.texts(activity))
        JobScreens.click(activity, alwaysOpen)
        JobScreens.settle(2)
        JobScreens.click(activity, app.getString(R.string.filter_apply))

        // Königstraße (1001) is open around the clock, Marienplatz (2002) is not.
        assertTrue(waitUntil { finder.mapManager.clusterItems.map { it.location.stationId } == listOf(1001) })
        assertFalse(alwaysOpen in JobScreens.texts(activity))
    }

    @Test
    fun theRecommendationsChargeButtonOpensTheQrScanner() {
        // A returning user: the recommendation's first-use sheet was seen before.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("k_show_recommendation_first_use", false).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitUntil { BlankMaps.maps.lastOrNull()?.markers?.isNotEmpty() == true })
        val finder = finder(activity.supportFragmentManager)!!
        // The user allows the location (the nearby search asks for it).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The recommend button opens the route sheet on screen with the recommended stations; its first button charges.
        finder.binding.chargingStationButtons.searchButton.performClick()
        assertTrue(waitUntil { finder.locationPreviewViewModel.uiStateFlow.value.locations.isNotEmpty() })
        val sheet = finder.binding.secondDetailsSheet.root
        val addresses = finder.locationPreviewViewModel.uiStateFlow.value.locations.map { it.address }
        assertTrue(waitUntil { previewTexts(finder, sheet).containsAll(addresses) })
        assertTrue("sheet top ${sheet.top} of ${(sheet.parent as View).height}", sheet.top < (sheet.parent as View).height / 2)
        val root = root(sheet)!!.semanticsOwner.unmergedRootSemanticsNode
        buttons(root).first().config[SemanticsActions.OnClick].action!!.invoke()
        // The route sheet slides away.
        JobScreens.settle()

        val scanner = shadowOf(activity).nextStartedActivity
        assertEquals(QRScannerActivity::class.java.name, scanner?.component?.className)
        assertEquals(ChargingProductType.CHARGING_POINT, scanner!!.getSerializableExtra("charging_point_extra"))
    }

    @Test
    fun unreachableBackendShowsTheNoConnectionHint() {
        backend.stop()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val message = app.getString(R.string.error_network_no_connection_message)
        assertTrue(waitUntil { message in texts(activity.window.decorView) })
        assertTrue(BlankMaps.maps.last().markers.isEmpty())
    }
}
