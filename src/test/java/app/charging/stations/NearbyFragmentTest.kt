package app.charging.stations

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.auth.BackendClassTest
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.main.MainActivity
import com.google.android.material.tabs.TabLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bravara.lib.mobile_ui.finder.bottomsheet.FinderSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.finder.FinderFragment
import app.auth.TestSignIn
import app.ui11.ComposeUiHelpers
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import app.ui.binding.TabPanelBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.BlankMaps
import start.PlayServicesDevice

/**
 * the map's list button opens the sheet with the favourite and nearby station lists as two tabs; the nearby
 * tab lists the stations the map loaded from the backend, nearest first; a signed-in user marks a favourite there.
 */
@RunWith(RobolectricTestRunner::class)
class NearbyFragmentTest : BackendClassTest() {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts of each row of the sheet's shown list of [A] (the nearby or the favourites adapter). */
    private inline fun <reified A> rows(root: View): List<List<String>> =
        views(root).filterIsInstance<RecyclerView>().filter { it.isShown && it.adapter is A }
            .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .map { row -> views(row).filterIsInstance<TextView>().mapNotNull { it.text?.toString() } }

    /**
     * The main screen on Stuttgart (the user's last position at Königstraße, station 1001; 2002 is 1.7 km away), zoomed
     * out to the city so both stations are loaded; the map's list button opens the sheet. Its tab layout.
     */
    private fun openStationLists(): TabLayout {
        PlayServicesDevice.install(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("k_onboarding_state", "ONBOARDED")
            .putFloat("k_last_lat", 48.7784f).putFloat("k_last_lon", 9.18f)
            .commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(JobScreens.await { BlankMaps.maps.lastOrNull()?.markers?.isNotEmpty() == true })
        val finder = activity.supportFragmentManager.findFragmentByTag("main_map") as FinderFragment
        finder.mapManager.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(48.7714, 9.1743), 14f))
        assertTrue(JobScreens.await { finder.mapManager.clusterItems.size == 2 })

        activity.findViewById<View>(R.id.favoritesListButton)!!.performClick()
        JobScreens.settle()
        return views(activity.window.decorView).filterIsInstance<TabLayout>().first()
    }

    private fun tabTitles(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    @Test
    fun theNearbyTabListsTheMapsStations() {
        val tabs = openStationLists()
        assertEquals(
            listOf(
                app.getString(R.string.charge_map_charge_stations_list_favorites_empty_title),
                app.getString(R.string.charge_map_charge_stations_list_nearby_title),
            ),
            tabTitles(tabs),
        )
        tabs.getTabAt(1)!!.select()
        JobScreens.settle()

        // Both stations are listed, the nearest (at the user's last position) first.
        val rows = rows<NearbyStationAdapter>(tabs.rootView)
        assertEquals(2, rows.size)
        assertTrue(rows.toString(), "Königstraße 1, 70173 Stuttgart" in rows[0] && "Marienplatz 3, 70178 Stuttgart" in rows[1])

        // The sheet's flap closes it again.
        val sheet = tabs.parent as View
        val behavior = (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as FinderSheetBehavior<*>
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        sheet.findViewWithTag<View>("flap").performClick()
        JobScreens.settle(5)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.state)
    }

    @Test
    fun theSheetsHandleClosesIt() {
        val sheet = openStationLists().parent as View
        val behavior = (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as FinderSheetBehavior<*>
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        DataBindingUtil.getBinding<TabPanelBinding>(sheet)!!.tabsButton.performClick()
        JobScreens.settle(5)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.state)
    }

    @Test
    fun aSignedOutUsersStarSaysFavouritesNeedALogin() {
        val tabs = openStationLists()
        tabs.getTabAt(1)!!.select()
        JobScreens.settle()
        val row = views(tabs.rootView).filterIsInstance<RecyclerView>().single { it.adapter is NearbyStationAdapter }.getChildAt(1)
        val sent = backend.requests().size
        views(row).filterIsInstance<AppCompatImageView>().single().performClick()
        JobScreens.settle(5)

        // The dialog explains that favourites need a login; nothing is sent.
        val activity = ComposeUiHelpers.findActivity(tabs.context)!!
        val dialog = activity.supportFragmentManager.findFragmentByTag("dlgFavDisabled") as androidx.fragment.app.DialogFragment
        val shown = mutableListOf<String>().also { start.collectTexts(dialog.requireDialog().window!!.decorView, it) }
        assertTrue(shown.toString(), app.getString(R.string.charge_map_charge_stations_list_dialog_disabled_favorite_logged_out_user_title) in shown)
        assertTrue(backend.requests().toString(), backend.requests().drop(sent).none { "favorites" in it })
    }

    @Test
    fun aStationMarkedInTheNearbyListIsTheSignedInUsersFavourite() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val signIn = TestSignIn()
        try {
            signIn.signIn()
            val tabs = openStationLists()
            tabs.getTabAt(1)!!.select()
            JobScreens.settle()
            // The favourite icon of Marienplatz's row.
            val row = views(tabs.rootView).filterIsInstance<RecyclerView>().single { it.adapter is NearbyStationAdapter }.getChildAt(1)
            views(row).filterIsInstance<AppCompatImageView>().single().performClick()
            val requests = JobScreens.awaitRequest(backend, "POST /v1/chargestations/favorites -> 200")
            assertTrue(requests.toString(), "POST /v1/chargestations/favorites -> 200" in requests)

            // The favourites tab counts it once the app has the new list (on a busy machine it comes later).
            val title = app.getString(R.string.charge_map_charge_stations_list_favorites_title, 1)
            assertTrue(tabTitles(tabs).toString(), JobScreens.await { tabTitles(tabs)[0] == title })
            tabs.getTabAt(0)!!.select()
            JobScreens.settle()
            val rows = rows<FavoritesStationAdapter>(tabs.rootView)
            assertEquals(rows.toString(), 1, rows.size)
            assertTrue(rows.toString(), "Marienplatz 3, 70178 Stuttgart" in rows[0])
        } finally {
            signIn.stop()
        }
    }
}
