package com.zalbetia.mxo

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bravara.lib.mobile_ui.StartActivity
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import com.bravara.lib.mobile_ui.settings.SettingsActivity
import android.provider.Settings
import com.zalbetia.mxo.configuration.MXOMode
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.designtime.touchpoints.getTouchPointId
import com.zalbetia.mxo.internal.designtime.ui.DesignTimeActivity
import com.zalbetia.mxo.internal.designtime.workspace.configuredWorkspaceId
import com.zalbetia.mxo.internal.designtime.ui.DesignTimeRequestDrawOverPermissionsActivity
import com.zalbetia.mxo.internal.designtime.ui.ViewInstanceManager
import com.zalbetia.mxo.internal.designtime.ui.navigation.selectNavigationStack
import com.zalbetia.mxo.internal.legacy.FullScreenNotificationScreen
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.runtime.interactionmap.selectInteractionMap
import com.zalbetia.mxo.internal.security.SecurityState
import com.zalbetia.mxo.internal.security.getSecurityState
import com.zalbetia.mxo.internal.services.ServiceLocatorAndroid
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.ui.components.navigation.UiComponentNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import mxostub.MxoServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetAddress
import java.net.URI
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import signinstub.DeviceKeyStore
import com.zalbetia.mxo.interactions.MXOInteraction
import com.zalbetia.mxo.interactions.MXOInteractionRequest
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread
import start.MxoExample

/**
 * The bundled SDK com.zalbetia.mxo, started as on a device (its init provider at process start, on a phone with
 * Wi-Fi) and used as start/java/start/MxoExample.kt uses it, against the MXO stand-in (stubs/mxo).
 */
@RunWith(RobolectricTestRunner::class)
class MxoJobsTest {

    private lateinit var mxo: MxoServer
    private val app get() = ApplicationProvider.getApplicationContext<Context>()
    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)

    @Before
    fun setUp() {
        mxo = MxoServer.start(0)
        start.PlayServicesDevice.install(app)
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(
            Class.forName("com.zalbetia.mxo.internal.initialization.MXOInitProvider") as Class<ContentProvider>,
            "com.bravara.ev.mxoinitprovider"
        )
        // The SDK listens to the network; the phone is on Wi-Fi.
        waitFor { shadowOf(connectivity!!).networkCallbacks.isNotEmpty() }
        online(true)
    }

    @After
    fun tearDown() {
        mxo.stop()
        // The process ends, and the pokerchip that the SDK's view manager (an object) holds goes with it.
        (ServiceLocator.instance?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_POKERCHIP_MANAGER, false) as? ViewInstanceManager)?.destroy()
    }

    /** J-A: the init provider starts the SDK enabled, with its services. */
    @Test
    fun theInitProviderStartsTheSdk() {
        assertFalse(MXODisabled.getIsDisabled())
        assertTrue(ServiceLocator.instance is ServiceLocatorAndroid)
        assertEquals("2.0.0", ZalbetiaMXO__VersionApiDeclarationsKt.getVersion())
    }

    /** J-A: an SSL provider update that Play services fails is kept as failed, not as done. */
    @Test
    fun aFailedSslUpdateIsNotMarkedDone() {
        @Suppress("UNCHECKED_CAST")
        val store = ServiceLocator.instance!!.locate(ServiceLocatorKeyState.STORE) as Store<QuatatoState>
        waitFor { store.state.getSecurityState() != null }
        assertEquals(SecurityState(sslUpdated = false, errorUpdatingSsl = true), store.state.getSecurityState())
    }

    /** J-B: the configuration takes, and the SDK loads the space's interaction map from the server. */
    @Test
    fun theConfigurationLoadsTheInteractionMap() {
        val configuration = MxoExample.configure()
        assertEquals(configuration, getConfiguration())
        waitFor { mxo.requests().any { it.contains("one/rt/js/interaction-map") } }
    }

    /** J-D: an interaction, then properties and a response code reach the server for the same visitor. */
    @Test
    fun anInteractionItsPropertiesAndAResponseCodeAreSent() {
        configured()
        val response = call { MxoExample.sendInteraction("/MainActivity", mapOf("vehicle" to "e-golf")) }
        assertNotNull(response)
        assertTrue(response!!.isSuccess)
        val tid = getTid()
        assertEquals(tid, response.tid)
        val visitor = mxo.state().visitor(tid)
        assertEquals("e-golf", visitor.properties["vehicle"])
        call { MxoExample.sendProperties("/MainActivity", mapOf("tariff" to "flex")) }
        assertEquals("flex", mxo.state().visitor(tid).properties["tariff"])
        call { MxoExample.sendResponseCode("/MainActivity", "banner-accept") }
        assertTrue(mxo.state().received().any { it.tid == tid && it.properties["_RESP_CODE_"] == "banner-accept" })
    }

    /** J-C: the app's screen that comes on screen is sent as its interaction, with no call from the app. */
    @Test
    fun anAppScreenIsTrackedAutomatically() {
        configured()
        Robolectric.buildActivity(SettingsActivity::class.java).setup()
        waitFor { mxo.state().received().any { it.kind == "interaction" && it.uri.orEmpty().endsWith("/SettingsActivity") } }
    }

    /** J-H: the optimization the server answers an interaction with shows its notification on the screen in front. */
    @Test
    fun anOptimizationsNotificationIsShown() {
        configured()
        val screen = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        MxoExample.show(call { MxoExample.sendInteraction("/MainActivity") })
        val text = "Charge for less tonight: the off-peak tariff starts at 22:00."
        waitFor { texts(screen.findViewById<View>(android.R.id.content)).contains(text) }
    }

    /** J-H, full screen: a second tap on the notification before its hide animation ends sends its response once. */
    @Test
    fun aSecondTapOnTheFullScreenNotificationSendsItsResponseOnce() {
        configured()
        Robolectric.buildActivity(StartActivity::class.java).setup()
        MxoExample.show(call { MxoExample.sendInteraction("/charging-started") })
        val started = waitForStarted(FullScreenNotificationScreen::class.java)
        System.gc() // nothing but the notification holds its blurred background until the screen shows it
        val screen = Robolectric.buildActivity(FullScreenNotificationScreen::class.java, started).setup().get()
        val image = screen.findViewById<View>(R.id.notificationContent)!!
        image.performClick()
        image.performClick()
        val sent = { mxo.state().received().count { it.properties["_RESP_CODE_"] == "card-yes" } }
        waitFor { screen.isFinishing && sent() > 0 }
        repeat(50) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(20) } // a second send would come now
        assertEquals(1, sent())
    }

    /** J-E: the link that opened the app hands its query parameters over; links out carry the visitor's tid. */
    @Test
    fun identityTransferInAndOut() {
        configured()
        call { MxoExample.sendInteraction("/MainActivity") }
        val tid = getTid()
        val out = MxoExample.identityTransferLink("https://charge.example/offer")
        assertEquals(tid, out?.getQueryParameter("tid"))

        MxoExample.openedBy("mobilityplusapp://tariffs?campaign=spring")
        waitFor { mxo.state().visitor(tid).properties["campaign"] == "spring" }
    }

    /** J-E: the link that opens one of the app's screens hands its query parameters over. */
    @Test
    fun aLinkIntoTheAppHandsItsParametersOver() {
        configured()
        Robolectric.buildActivity(StartActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("mobilityplusapp://tariffs?campaign=spring"))).setup()
        waitFor { mxo.state().received().any { it.properties["campaign"] == "spring" } }
    }

    /** J-F: once the user opts out, nothing more is sent and the tid is forgotten. */
    @Test
    fun optedOutSendsNothing() {
        configured()
        call { MxoExample.sendInteraction("/MainActivity") }
        val before = mxo.state().received().size
        MxoExample.optOut(true)
        waitFor { getTid().isEmpty() }
        assertNull(call { MxoExample.sendInteraction("/MainActivity") })
        assertEquals(before, mxo.state().received().size)
    }

    /** J-G: an interaction made offline is kept, and sent (PUT .../offline) when the network returns. */
    @Test
    fun anOfflineInteractionIsSentWhenTheNetworkReturns() {
        configured()
        call { MxoExample.sendInteraction("/MainActivity") }
        online(false)
        call { MxoExample.sendInteraction("/SettingsActivity", mapOf("offline" to "yes")) }
        assertFalse(mxo.state().received().any { it.uri.orEmpty().endsWith("/SettingsActivity") })
        online(true)
        waitFor { mxo.state().received().any { it.kind.contains("offline") && it.uri.orEmpty().endsWith("/SettingsActivity") } }
    }

    /** J-G: on a Wi-Fi that has no internet an interaction is kept as offline, and sent when the internet returns. */
    @Test
    fun anInteractionOnAWifiWithoutInternetIsKeptUntilTheInternetReturns() {
        configured()
        call { MxoExample.sendInteraction("/MainActivity") }
        val network = connectivity!!.activeNetwork!!
        val wifiOnly = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity!!).setNetworkCapabilities(network, wifiOnly)
        shadowOf(connectivity!!).networkCallbacks.forEach { it.onCapabilitiesChanged(network, wifiOnly) }
        ShadowLooper.idleMainLooper()
        call { MxoExample.sendInteraction("/SettingsActivity", mapOf("offline" to "yes")) }
        assertFalse(mxo.state().received().any { it.uri.orEmpty().endsWith("/SettingsActivity") })
        online(true)
        waitFor { mxo.state().received().any { it.kind.contains("offline") && it.uri.orEmpty().endsWith("/SettingsActivity") } }
    }

    /** J-D, J-G: a send whose connection the host accepts and drops fails to the caller as that network error. */
    @Test
    fun aSendWhoseConnectionIsDroppedFailsAsANetworkError() {
        configured()
        val uncaught = Collections.synchronizedList(ArrayList<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        // The host now accepts each connection, completes its TLS handshake and drops it.
        val port = mxo.port()
        mxo.stop()
        val host = signinstub.Tls.serverContext().serverSocketFactory.createServerSocket(port, 50, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) { while (!host.isClosed) runCatching { (host.accept() as SSLSocket).use { it.startHandshake() } } }
        try {
            val request = MXOInteractionRequest.Builder().interaction(MXOInteraction(URI("/MainActivity"))).build()
            val failure = runCatching { call { mxoSendInteraction(throwOnError = true, request = request) } }.exceptionOrNull()
            assertTrue(failure.toString(), failure is MXOErrorSdk && "unexpected end of stream" in failure.errorMessage)
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            host.close()
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    /**
     * J-I: in admin mode the pokerchip asks for the draw-over permission; once the user grants it, it shows over the
     * app; a tap opens the design-time login, and the designer signs in with the stand-in's credentials (the tool gets
     * the site's workspace and the touchpoint). On a screen of the app, a tap on the pokerchip switches design time on;
     * the tool marks the screen's views, a tap on a text's mark opens the popover, and its "Capture attribute" opens the
     * capture screen, where the designer names the capture point, picks a customer attribute and saves it.
     */
    @Test
    fun theDesignTimeToolSavesACapturePoint() {
        DeviceKeyStore.install()
        MxoExample.configure(MXOMode.ADMIN)
        val start = Robolectric.buildActivity(StartActivity::class.java).setup()
        val screen = start.get()

        // The pokerchip asks for the permission to draw over apps; the user grants it in the system's settings.
        val ask = waitForStarted(DesignTimeRequestDrawOverPermissionsActivity::class.java)
        start.pause()
        val asking = Robolectric.buildActivity(DesignTimeRequestDrawOverPermissionsActivity::class.java, ask).setup()
        var allow: View? = null
        waitFor { allow = ShadowDialog.getLatestDialog()?.findViewById(R.id.th_component_message_body_positive); allow != null }
        allow!!.performClick()
        val settings = shadowOf(asking.get()).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(asking.get()).receiveResult(settings.intent, Activity.RESULT_OK, null)
        assertTrue(asking.get().isFinishing)
        asking.pause()
        start.resume()
        asking.stop().destroy()

        // The pokerchip shows over the screen; a tap opens the login.
        var chip: View? = null
        waitFor { chip = pokerchip(screen); chip != null }
        chip!!.performClick()

        // The login: the designer signs in.
        val login = signIn("mxo-design-1")
        waitFor { login.get().isFinishing }
        login.pause().stop().destroy() // the system destroys the finished login
        // The tool has the site key's workspace and the app's touchpoint.
        @Suppress("UNCHECKED_CAST")
        val store = ServiceLocator.instance!!.locate(ServiceLocatorKeyState.STORE) as Store<QuatatoState>
        waitFor { configuredWorkspaceId(store.state) == "ws-bravara-ev" && getTouchPointId(store.state) == "tp-android" }

        // The designer opens a screen of the app (feedback, which asks a signed-out user to log in) and taps the
        // pokerchip: design time goes on, the tool makes the screen's interaction on the server and marks its views.
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        waitFor { chip = pokerchip(feedback); chip?.visibility == View.VISIBLE }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the screen shows for a moment (the SDK reads it after 300 ms)
        chip!!.performClick()
        val text = feedback.findViewById<View>(com.bravara.ev.R.id.text_desc_auth)!!
        var mark: View? = null
        waitFor { mark = markOver(feedback, text); mark != null }
        assertTrue(mxo.state().spaceOf("ws-bravara-ev").interactions.values.any { it["path"].asString == "/FeedbackActivity" })

        // A tap on the text's mark opens the popover; its "Capture attribute" opens the capture screen.
        mark!!.performClick()
        var capture: View? = null
        waitFor { capture = popover(feedback)?.getChildAt(0); capture != null }
        capture!!.performClick()
        val dt = Robolectric.buildActivity(DesignTimeActivity::class.java, waitForStarted(DesignTimeActivity::class.java)).setup().get()
        waitFor { dt.findViewById<View>(R.id.th_capture_attribute_configuration_choose_attribute)?.isShown == true }

        // The capture screen: the designer names the capture point, picks the customer attribute and saves it.
        dt.findViewById<TextView>(R.id.th_capture_attribute_configuration_name)!!.text = "Vehicle on start"
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS) // the name is taken 100 ms after the last keystroke
        dt.findViewById<View>(R.id.th_capture_attribute_configuration_choose_attribute)!!.performClick()
        var row: View? = null
        waitFor { row = find(dt.findViewById(R.id.th_view_customer_attributes_list)) { it is TextView && it.text.startsWith("Vehicle model") }; row != null }
        row!!.performClick()
        var check: View? = null
        waitFor { check = checkItem(dt); check?.isEnabled == true }
        check!!.performClick()
        waitFor { dt.findViewById<View>(R.id.th_view_customer_attributes_list) == null }
        assertTrue(dt.findViewById<TextView>(R.id.th_capture_attribute_configuration_choose_attribute)!!.text.startsWith("Vehicle model"))
        waitFor { check = checkItem(dt); check?.isEnabled == true }
        check!!.performClick()

        // The success screen, and the capture point as the stand-in keeps it.
        waitFor { dt.findViewById<View>(R.id.th_capture_configuration_success_body_title_text)?.isShown == true }
        assertEquals(dt.getString(R.string.th_capture_enabled), dt.findViewById<TextView>(R.id.th_capture_configuration_success_body_title_text)!!.text.toString())
        // The success screen replaced the capture screen: one back stack entry per screen on the navigation stack.
        val navigation = dt.supportFragmentManager.fragments.filterIsInstance<UiComponentNavigation>().single()
        assertEquals(selectNavigationStack(store.state)!!.size, navigation.childFragmentManager.backStackEntryCount)
        assertTrue(mxo.requests().contains("POST /one/oauth2/services/api/workspaces/ws-bravara-ev/capturePoint -> 200"))
        val saved = mxo.state().spaceOf("ws-bravara-ev").capturePoints.values.single()
        assertEquals("Vehicle on start", saved["name"].asString)
        assertEquals("ca-vehicle", saved["dataAdapterAttributeId"].asString)
        assertEquals("TEXT", saved["captureType"].asString)
    }

    /** J-I: the tool's element paths give each row of a list its own item (LI and the row's position). */
    @Test
    fun eachRowOfAListHasItsOwnPath() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = android.widget.ListView(activity).apply {
            id = android.R.id.list
            adapter = android.widget.ArrayAdapter(activity, android.R.layout.simple_list_item_1, listOf("a", "b", "c"))
        }
        val root = android.widget.FrameLayout(activity).apply { addView(list, ViewGroup.LayoutParams(-1, -1)) }
        activity.setContentView(root)
        ShadowLooper.idleMainLooper()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val paths = com.zalbetia.mxo.internal.legacy.OneInteractionElementsPath.getInstance()
        paths.addInteraction("/Probe", root)
        val keys = paths.getPathElementItemMapping("/Probe")!!.keys
        assertTrue(keys.toString(), keys.containsAll(listOf("/Probe/list/LI0", "/Probe/list/LI1", "/Probe/list/LI2")))
    }

    /** The toolbar's check item: the design-time screen's submit (pick, save). */
    private fun checkItem(screen: Activity): View? =
        find(screen.findViewById(R.id.th_design_time_activity_toolbar)) { it is TextView && it.text.toString() == screen.getString(R.string.th_icon_check) }

    /** The first view in the tree that passes the test, depth first. */
    private fun find(view: View?, test: (View) -> Boolean): View? = when {
        view == null -> null
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), test) }.firstOrNull()
        else -> null
    }

    /** The highlighter's mark over a view: a view it adds to the window's decor view, over the view's bounds. */
    private fun markOver(activity: Activity, view: View): View? {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val decor = activity.window.decorView as ViewGroup
        return (1 until decor.childCount).map { decor.getChildAt(it) }.lastOrNull {
            val mark = IntArray(2).also { m -> it.getLocationOnScreen(m) }
            mark.contentEquals(at) && it.width == view.width && it.height == view.height
        }
    }

    /** The rows of the popover's points list, in its popup window. */
    private fun popover(activity: Activity): ViewGroup? =
        Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.firstNotNullOfOrNull { it.findViewById<ViewGroup>(R.id.trackContainer) }

    /**
     * J-I, admin config: with the draw-over permission granted earlier, a long tap on the pokerchip opens the admin
     * config; the designer turns logging to a file on, uses the app, and shares the logs: the share hands over a zip
     * that holds the log.
     */
    @Test
    fun theAdminConfigSharesTheLogFile() {
        pokerchipOverStart().performLongClick()

        val admin = Robolectric.buildActivity(DesignTimeActivity::class.java, waitForStarted(DesignTimeActivity::class.java)).setup().get()
        waitFor { admin.findViewById<View>(R.id.th_admin_config_log_enabled) != null }
        admin.findViewById<View>(R.id.th_admin_config_log_enabled)!!.performClick()
        waitFor { app.filesDir.walk().any { it.name.startsWith("MXO_Log") } }
        call { MxoExample.sendInteraction("/MainActivity") }

        admin.findViewById<View>(R.id.th_admin_config_share_label)!!.performClick()
        var chooser: Intent? = null
        waitFor { chooser = shadowOf(app as Application).nextStartedActivity; chooser?.action == Intent.ACTION_CHOOSER }
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/zip", share.type)
        val zip = ZipInputStream(app.contentResolver.openInputStream(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!)
        val log = generateSequence { zip.nextEntry }.joinToString { String(zip.readBytes()) }
        assertTrue(log, log.contains("Requests are not sent while in admin mode"))
    }

    /** J-I, wrong credentials: the stand-in refuses them, and the login says so. */
    @Test
    fun theDesignTimeLoginRefusesWrongCredentials() {
        DeviceKeyStore.install()
        pokerchipOverStart().performClick()
        signIn("not-the-password")
        var message = emptyList<String>()
        waitFor { message = texts(ShadowDialog.getLatestDialog()?.window?.decorView); message.isNotEmpty() }
        assertEquals(listOf("POST /one/oauth2token -> 401"), mxo.requests())
        assertTrue(message.toString(), message.containsAll(listOf("Sign-in failed", "The username or password is incorrect.")))
    }

    /** Admin mode, with the draw-over permission granted earlier: the pokerchip over the start screen. */
    private fun pokerchipOverStart(): View {
        ShadowSettings.setCanDrawOverlays(true)
        MxoExample.configure(MXOMode.ADMIN)
        val screen = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        var chip: View? = null
        waitFor { chip = pokerchip(screen); chip != null }
        return chip!!
    }

    /** The login that the pokerchip's tap started: the designer signs in with this password. */
    private fun signIn(password: String): ActivityController<DesignTimeActivity> {
        val login = Robolectric.buildActivity(DesignTimeActivity::class.java, waitForStarted(DesignTimeActivity::class.java)).setup()
        waitFor { login.get().findViewById<View>(R.id.btn_sign_in) != null }
        login.get().findViewById<TextView>(R.id.th_activity_login_textinputedittext_username)!!.text = "designer@bravara.example"
        login.get().findViewById<TextView>(R.id.th_activity_login_textinputedittext_password)!!.text = password
        login.get().findViewById<View>(R.id.btn_sign_in)!!.performClick()
        return login
    }

    private fun pokerchip(activity: Activity): View? =
        Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.firstOrNull { it.contentDescription == activity.getString(R.string.th_pokerchip) }

    private fun waitForStarted(activity: Class<out Activity>): Intent {
        var intent: Intent? = null
        waitFor {
            intent = shadowOf(app as Application).nextStartedActivity
            intent != null && intent!!.component?.className == activity.name
        }
        return intent!!
    }

    /** Configured, with the space's interaction map loaded. */
    private fun configured() {
        MxoExample.configure()
        @Suppress("UNCHECKED_CAST")
        val store = ServiceLocator.instance!!.locate(ServiceLocatorKeyState.STORE) as Store<QuatatoState>
        waitFor { selectInteractionMap(store.state)?.configuredInteractions != null }
    }

    /** The phone's Wi-Fi, connected or not, as the device reports it to the app's network callbacks. */
    private fun online(online: Boolean) {
        val cm = shadowOf(connectivity!!)
        val network = connectivity!!.activeNetwork ?: return
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        cm.setNetworkCapabilities(network, capabilities)
        cm.networkCallbacks.forEach { if (online) it.onAvailable(network) else it.onLost(network) }
        ShadowLooper.idleMainLooper()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor { result.isCompleted }
        return result.getCompleted()
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits as the phone would: the main looper's clock runs on with the real one. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out; the stand-in received ${mxo.state().received()}")
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }
}
