package app.velrivio

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import app.auth.StandInJobTest
import app.auth.giveConsents
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.main.MenuViewModel
import menu2.MenuItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** mileage recording (drawer entry, B2B): the recording web page, opened for the signed-in user, from the backend. */
@RunWith(RobolectricTestRunner::class)
class VelriVioFragmentTest : StandInJobTest() {

    // The account's profile may record its mileage (the B2B permissions of the backend).
    override fun backendData(json: String) = json.replace("\"velriVio\": false", "\"velriVio\": true")

    /** The web page that the mileage recording page of the main screen loaded (it asks for the token first). */
    private fun page(main: MainActivity, loads: Boolean): String? {
        JobScreens.await { main.supportFragmentManager.findFragmentByTag("main_milage_recording") != null }
        val fragment = main.supportFragmentManager.findFragmentByTag("main_milage_recording") as VelriVioFragment
        if (loads) JobScreens.await { shadowOf(fragment.binding.webView).lastLoadedUrl != null } else JobScreens.settle(5)
        return shadowOf(fragment.binding.webView).lastLoadedUrl
    }

    @Test
    fun signedOutUserGetsNoPage() {
        val main = mainScreen()
        JobScreens.settle()
        ViewModelProvider(main)[MenuViewModel::class.java].onMenuItemClicked(MenuItemType.SUB_ITEM_MILAGE_RECORDING)
        assertNull(page(main, loads = false))
    }

    @Test
    fun signedInTheDrawerEntryOpensTheRecordingPageOfTheBackendWithTheirToken() {
        backend.giveConsents()
        signIn.signIn()
        val main = mainScreen()
        val entry = main.getString(R.string.menu_charge_for_work_record_mileage)
        assertTrue(JobScreens.texts(main).toString(), JobScreens.await { entry in JobScreens.texts(main) })
        JobScreens.click(main, entry)
        val page = Uri.parse(page(main, loads = true))
        assertEquals(backend.baseUrl() + "mileage-recording/", page.buildUpon().clearQuery().build().toString())
        assertTrue(page.toString(), !page.getQueryParameter("authorization").isNullOrBlank())
    }

    @Test
    fun aLinkOpensTheRecordingPageBeforeTheProfilesArriveAndThePageStays() {
        backend.giveConsents()
        signIn.signIn()
        // The app is started by a link to the page: the page opens before the profile list has come.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mobilityplusapp://mod_b2b/b2b_mileage_recording"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        try {
            val page = Uri.parse(page(controller.get(), loads = true))
            assertEquals(backend.baseUrl() + "mileage-recording/", page.buildUpon().clearQuery().build().toString())
            JobScreens.settle()
            assertFalse(controller.get().isFinishing)
        } finally {
            controller.pause().stop().destroy()
            JobScreens.settle(3)
        }
    }
}
