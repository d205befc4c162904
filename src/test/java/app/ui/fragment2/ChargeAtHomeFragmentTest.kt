/*
 * Checks the charge-at-home drawer entry under Robolectric. When signed out, the page loads
 * nothing. When signed in, its WebView loads the backend's charge-at-home page with a non-blank
 * `authorization` query parameter, grants the page's camera request once the user allows it, and
 * goes back to the portal after another page load. The nested shadow makes
 * `ServiceWorkerController.getInstance` return an in-memory controller. `backendData` sets the
 * profile's `homeCharging` flag to true so the entry is offered. `portal()` waits for the fragment
 * tagged "main_charge_at_home" and reads the URL its WebView was last told to load. The signed-in
 * tests give consents, sign in, open the main screen, wait for the entry's text and click it.
 */
package app.ui.fragment2

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ServiceWorkerClient
import android.webkit.ServiceWorkerController
import android.webkit.ServiceWorkerWebSettings
import android.webkit.WebSettings
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.auth.StandInJobTest
import app.auth.giveConsents
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.main.MenuViewModel
import menu2.MenuItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** charge at home (drawer entry): the portal page, opened for the signed-in user, from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChargeAtHomeFragmentTest.ServiceWorkerControllerShadow::class])
class ChargeAtHomeFragmentTest : StandInJobTest() {

    /** Robolectric has no WebView provider behind ServiceWorkerController: settings kept in memory. */
    @Implements(ServiceWorkerController::class)
    class ServiceWorkerControllerShadow {
        /**
         * A single controller lives in the companion object, so every `getInstance` call in the
         * process returns the same object, and settings the app writes are read back later.
         */
        companion object {
            private val controller = object : ServiceWorkerController() {
                private val settings = object : ServiceWorkerWebSettings() {
                    // Each getter returns what its setter last stored; before any call they return
                    // `LOAD_DEFAULT`, true, true and false.
                    private var cacheMode = WebSettings.LOAD_DEFAULT
                    private var contentAccess = true
                    private var fileAccess = true
                    private var blockNetwork = false
                    override fun setCacheMode(mode: Int) { cacheMode = mode }
                    override fun getCacheMode() = cacheMode
                    override fun setAllowContentAccess(allow: Boolean) { contentAccess = allow }
                    override fun getAllowContentAccess() = contentAccess
                    override fun setAllowFileAccess(allow: Boolean) { fileAccess = allow }
                    override fun getAllowFileAccess() = fileAccess
                    override fun setBlockNetworkLoads(flag: Boolean) { blockNetwork = flag }
                    override fun getBlockNetworkLoads() = blockNetwork
                }
                override fun getServiceWorkerWebSettings(): ServiceWorkerWebSettings = settings
                // The client is dropped, so no service-worker callbacks reach the app.
                override fun setServiceWorkerClient(client: ServiceWorkerClient?) {}
            }

            /**
             * Robolectric binds shadow methods for static platform methods, so `getInstance` must
             * be a real JVM static method.
             */
            @JvmStatic
            @Implementation
            fun getInstance(): ServiceWorkerController = controller
        }
    }

    // The account's profile may use charging at home (the B2B permissions of the backend).
    override fun backendData(json: String) = json.replace("\"homeCharging\": false", "\"homeCharging\": true")

    /** The portal page that the charge-at-home page of the main screen loaded. */
    private fun portal(main: MainActivity): String? {
        // The result of `await` is ignored; if the fragment never appears, the cast on the next
        // line throws.
        JobScreens.await { main.supportFragmentManager.findFragmentByTag("main_charge_at_home") != null }
        val fragment = main.supportFragmentManager.findFragmentByTag("main_charge_at_home") as ChargeAtHomeFragment
        // Null until the WebView was asked to load something, which is what the signed-out test
        // expects.
        return shadowOf(fragment.binding.webviewChargeAtHome).lastLoadedUrl
    }

    @Test
    fun signedOutUserGetsNoPortal() {
        val main = mainScreen()
        JobScreens.settle()
        // Opens the entry through the menu view model directly, without clicking a shown text.
        ViewModelProvider(main)[MenuViewModel::class.java].onMenuItemClicked(MenuItemType.SUB_ITEM_CHARGE_AT_HOME)
        assertNull(portal(main))
    }

    @Test
    fun signedInTheDrawerEntryOpensThePortalOfTheBackendWithTheirToken() {
        backend.giveConsents()
        signIn.signIn()
        val main = mainScreen()
        val entry = main.getString(R.string.menu_charge_for_work_charge_at_home)
        // The first argument is the failure message, the texts on the screen.
        assertTrue(JobScreens.texts(main).toString(), JobScreens.await { entry in JobScreens.texts(main) })
        JobScreens.click(main, entry)
        // The page loads once the app has the token.
        assertTrue(JobScreens.await { portal(main) != null })
        val page = Uri.parse(portal(main))
        // Dropping the query removes the token; what remains must be exactly `baseUrl +
        // "charge-at-home/"`.
        assertEquals(backend.baseUrl() + "charge-at-home/", page.buildUpon().clearQuery().build().toString())
        // Only checks that the token is present, not its value.
        assertTrue(page.toString(), !page.getQueryParameter("authorization").isNullOrBlank())
    }

    @Test
    fun thePortalGetsTheCameraTheUserAllowsAndItsChargingHistoryReloadsThePortal() {
        backend.giveConsents()
        signIn.signIn()
        // Notifications were allowed before (else the main screen's request would still wait for its answer).
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = mainScreen()
        val entry = main.getString(R.string.menu_charge_for_work_charge_at_home)
        assertTrue(JobScreens.texts(main).toString(), JobScreens.await { entry in JobScreens.texts(main) })
        JobScreens.click(main, entry)
        assertTrue(JobScreens.await { portal(main) != null })
        assertTrue(portal(main)!!.startsWith(backend.baseUrl() + "charge-at-home/?"))
        val webView = (main.supportFragmentManager.findFragmentByTag("main_charge_at_home") as ChargeAtHomeFragment).binding.webviewChargeAtHome
        val page = shadowOf(webView).webChromeClient

        // The portal's page asks for the camera (to scan a wall box); the user allows it in the system's dialog.
        var granted: List<String>? = null
        // Calls the page's chrome client directly with a request for video capture. `granted`
        // records the answer: null means unanswered, an empty list means denied, otherwise it
        // holds the granted resources.
        page.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse(backend.baseUrl())
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>?) { granted = resources?.toList() }
            override fun deny() { granted = emptyList() }
        })
        // The web request must have become an Android runtime request for `CAMERA`; `!!` fails if
        // nothing was requested.
        val asked = shadowOf(main).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        // Feeds back the same request code and permissions, as the system dialog would after the
        // grant above.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted)

        // The portal went on to its charging history: the next load brings the portal back.
        webView.loadUrl(backend.baseUrl() + "charge-at-home/charging-history")
        // Reports a finished load and then the start of another. After this sequence the fragment
        // is expected to load the portal's start page again, which the next line polls for.
        page.onProgressChanged(webView, 100)
        page.onProgressChanged(webView, 10)
        assertTrue(JobScreens.await { shadowOf(webView).lastLoadedUrl?.startsWith(backend.baseUrl() + "charge-at-home/?") == true })
    }
}
