/*
 * Opens the QR scanner activity under Robolectric against the test backend from BackendTest, feeds
 * a code straight into the barcode analyzer and follows what happens next. scan() is the shared
 * entry: it builds the activity from the intent the map or a shortcut would send, finds the one
 * ImageAnalysis use case the scanner bound, and calls its BarcodeAnalyzer listener with the code.
 * Tests then check the intent the scanner starts and build the start-of-charging activity from
 * that same intent. They also count the requests the backend logged, each in the form "METHOD path
 * -> status".
 */
package com.bravara.lib.mobile_ui.qrcodescanner

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.test.core.app.ApplicationProvider
import app.auth.BackendTest
import app.camera2.BarcodeAnalyzer
import app.camera2.ChargingProductType
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.startcharging.StartChargingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** the map's QR button opens the scanner; a scanned charging point opens the start of charging there. */
@RunWith(RobolectricTestRunner::class)
class QRScannerActivityTest : BackendTest() {

    /**
     * The application context, used both for permission grants and for looking up the camera
     * provider.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun grantCamera() {
        // Runs before each test and so before scan() builds the activity, so the scanner finds the
        // camera permission already held.
        shadowOf(app).grantPermissions("android.permission.CAMERA")
    }

    /** Opens the scanner as the map does (FinderFragment's OpenQrScannerEvent) and lets the camera read [code]. */
    private fun scan(
        code: String,
        intent: Intent = Intent(app, QRScannerActivity::class.java)
            .putExtra("charging_point_extra", ChargingProductType.CHARGING_POINT),
    ): QRScannerActivity {
        // setup() takes the activity through create, start and resume; the camera use cases looked
        // up below must be bound by then.
        val activity = Robolectric.buildActivity(QRScannerActivity::class.java, intent).setup().get()
        JobScreens.settle(3)
        // single() fails the test if no ImageAnalysis or more than one was bound; the cast below
        // fails if the analyzer is not a BarcodeAnalyzer.
        val analysis = ProcessCameraProvider.getInstance(app).get().boundUseCases.filterIsInstance<ImageAnalysis>().single()
        // The camera stand-in has no frames: the code comes as ML Kit would hand it to the analyzer.
        (analysis.analyzer as BarcodeAnalyzer).listener(code)
        // Lets the work the code started run before the caller asserts.
        JobScreens.settle()
        return activity
    }

    @Test
    fun scannedChargingPointOpensTheStartOfCharging() {
        // The id expected in the extra is the URL's path after the host, with the URL prefix
        // stripped.
        val scanner = scan("https://qr.example/DE*BRV*E1001*01")
        // The intent is read only once the scanner is finishing.
        JobScreens.await { scanner.isFinishing }
        val next = shadowOf(scanner).nextStartedActivity
        assertEquals(StartChargingActivity::class.java.name, next?.component?.className)
        assertEquals("DE*BRV*E1001*01", next!!.getStringExtra("evse_id_extra_key"))
        assertTrue(next.getBooleanExtra("charging_is_from_qr", false))
        assertTrue(scanner.isFinishing)

        // Built from the scanner's own intent, so its extras reach the start screen unchanged.
        val start = Robolectric.buildActivity(StartChargingActivity::class.java, next).setup().get()
        JobScreens.awaitTexts(start, "Start charging")
        assertTrue(JobScreens.texts(start).toString(), JobScreens.texts(start).contains("Charging DE*BRV*E1001*01"))
        JobScreens.click(start, "Start charging")
        assertTrue(JobScreens.awaitTexts(start, "Charging started").toString(), JobScreens.texts(start).contains("Charging started"))
        // The request log is the failure message, so a failing run shows every call the backend
        // saw.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v1/chargings/start -> 200"))
    }

    @Test
    fun aQuickSecondTapSendsNoSecondStart() {
        val scanner = scan("https://qr.example/DE*BRV*E1001*01")
        JobScreens.await { scanner.isFinishing }
        val start = Robolectric.buildActivity(StartChargingActivity::class.java, shadowOf(scanner).nextStartedActivity).setup().get()
        JobScreens.awaitTexts(start, "Start charging")
        // The second tap comes before the screen has shown the first one's progress.
        JobScreens.click(start, "Start charging")
        // Two clicks back to back with nothing settled between them; only one start request may
        // reach the backend.
        JobScreens.click(start, "Start charging")
        JobScreens.awaitTexts(start, "Charging started")
        JobScreens.settle()
        // startsWith counts the start request whatever status it got.
        assertEquals(backend.requests().toString(), 1, backend.requests().count { it.startsWith("POST /v1/chargings/start") })
    }

    @Test
    fun shortcutNamesTheScannerTypeAsText() {
        // The app shortcut puts the type's name (a String) under the extra the map puts the type itself.
        val shortcut = Intent(Intent.ACTION_MAIN, Uri.EMPTY, app, QRScannerActivity::class.java)
            .putExtra("charging_point_extra", ChargingProductType.CHARGING_POINT.toString())
        // Here the camera reads the bare id with no URL around it, and it passes unchanged into
        // the extra.
        val scanner = scan("DE*SWS*E2002*01", shortcut)
        JobScreens.await { scanner.isFinishing }
        assertEquals("DE*SWS*E2002*01", shadowOf(scanner).nextStartedActivity?.getStringExtra("evse_id_extra_key"))
    }

    @Test
    fun unknownCodeShowsTheInvalidCodeMessage() {
        // A URL with no charging point behind it.
        val scanner = scan("https://example.com/menu")
        val shown = JobScreens.awaitTexts(scanner, "Invalid code")
        // Some lookup was answered with 404; the error message follows, not a new screen.
        assertTrue(backend.requests().toString(), backend.requests().any { it.endsWith("-> 404") })
        assertTrue(shown.toString(), shown.contains("Invalid code"))
        // Null means the scanner started no activity at all.
        assertEquals(null, shadowOf(scanner).nextStartedActivity)
    }
}
