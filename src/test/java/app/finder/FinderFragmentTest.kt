package app.finder

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.main.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BlankMap
import start.BlankMaps
import start.PlayServicesDevice

/** J04: the map of charging stations (MainActivity's start route, FinderFragment). */
@RunWith(RobolectricTestRunner::class)
class FinderFragmentTest {

    private lateinit var backend: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        PlayServicesDevice.install(app)
        // Onboarded, last position at Stuttgart's Königstraße (station 1001 of the backend data).
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("k_onboarding_state", "ONBOARDED")
            .putFloat("k_last_lat", 48.7784f).putFloat("k_last_lon", 9.18f)
            .commit()
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /** Lets the main looper and the app's background work (the backend calls) run until [done] or 10 s pass. */
    private fun waitUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    private fun openMap(): Pair<MainActivity, BlankMap> {
        val maps = BlankMaps.maps.size
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { BlankMaps.maps.size > maps && BlankMaps.maps.last().markers.isNotEmpty() }
        return activity to BlankMaps.maps.last()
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
        if (view is ViewRootForTest) semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode, into)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    private fun semanticsTexts(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) into += it.text }
        node.children.forEach { semanticsTexts(it, into) }
    }

    @Test
    fun mapShowsTheBackendsStationsAndTheirPreview() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val (activity, map) = openMap()
        println("REQUESTS " + backend.requests())
        println("CAMERA " + map.camera + " " + map.width + "x" + map.height)
        assertTrue(map.markers.any { Math.abs(it.position.latitude - 48.7784) < 1e-4 && Math.abs(it.position.longitude - 9.18) < 1e-4 })
        map.clickMarker(map.markers.first { Math.abs(it.position.latitude - 48.7784) < 1e-4 })
        val found = waitUntil { texts(activity.window.decorView).any { "Königstraße" in it } }
        println("TEXTS2 " + texts(activity.window.decorView))
        val f = finder(activity.supportFragmentManager)!!
        println("PREVIEW " + f.locationPreviewViewModel.javaClass.declaredFields.map { it.isAccessible = true; it.name + "=" + runCatching { it.get(f.locationPreviewViewModel) }.getOrNull() }.joinToString("\n"))
        println("SHEET " + f.binding.detailsSheet.root.visibility + " " + f.binding.detailsSheet.root.height)
        assertTrue(found)
    }
}
