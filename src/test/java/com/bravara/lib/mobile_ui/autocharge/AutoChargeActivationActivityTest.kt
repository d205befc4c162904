/*
 * Opens the AutoCharge activation screen with the extras a QR scan would pass and walks it to its
 * end against the backend from BackendTest. openActivation builds and sets up the activity, then
 * settles pending work. The success test moves the backend's clock and the main looper together so
 * that the screen's polling sees the pairing. It then follows the plug-removal step and checks the
 * intent for the next screen. The second test uses a point the backend refuses with 409.
 */
package com.bravara.lib.mobile_ui.autocharge

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.BackendTest
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.startcharging.StartChargingActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * the AutoCharge activation, as the QR scanner opens it for a point of an AutoCharge station: the pairing
 * request, the plug-in step until the backend has paired the vehicle, the plug removal, then the start of charging.
 */
@RunWith(RobolectricTestRunner::class)
class AutoChargeActivationActivityTest : BackendTest() {

    private fun openActivation(evseId: String): AutoChargeActivationActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, AutoChargeActivationActivity::class.java)
            .putExtra("evse_id_extra_key", evseId)
            .putExtra("hotline_extra_key", "+49 711 000 100")
            .putExtra("charging_is_from_qr", true)
        // setup() drives create, start and resume synchronously, and settle lets the first work
        // run before any text is read.
        val activity = Robolectric.buildActivity(AutoChargeActivationActivity::class.java, intent).setup().get()
        JobScreens.settle()
        return activity
    }

    @Test
    fun pairsThenOpensTheStartOfCharging() {
        val activity = openActivation("DE*BRV*E1001*01")
        JobScreens.awaitTexts(activity, "OK")
        JobScreens.click(activity, "OK")
        JobScreens.awaitTexts(activity, "Registration system preparation")
        // Request log entries read "METHOD path -> status", so this checks both that the pairing
        // request was sent and that it succeeded.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v1/autocharge/request -> 200"))
        assertTrue(JobScreens.texts(activity).toString(), JobScreens.texts(activity).contains("Registration system preparation"))

        // The backend pairs after its pairing time; the screen polls every 5 s.
        backend.state.advanceClock(5_000)
        // Both clocks must move. Advancing only the backend's would leave the screen's 5 s poll
        // unrun, and idling only the looper would poll a backend that has not paired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        JobScreens.awaitTexts(activity, "Request success")
        assertTrue(JobScreens.texts(activity).toString(), JobScreens.texts(activity).contains("Request success"))
        JobScreens.click(activity, "OK")
        JobScreens.awaitTexts(activity, "Registration plug removal")
        assertTrue(JobScreens.texts(activity).toString(), JobScreens.texts(activity).contains("Registration plug removal"))
        // The toggle comes before OK, and settle(2) lets its effect run before the click.
        JobScreens.toggle(activity)
        JobScreens.settle(2)
        JobScreens.click(activity, "OK")
        JobScreens.await { activity.isFinishing }
        // The intent the finishing activity started. The evse id must pass through unchanged so
        // that charging starts at the scanned point.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StartChargingActivity::class.java.name, next?.component?.className)
        assertEquals("DE*BRV*E1001*01", next!!.getStringExtra("evse_id_extra_key"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pointWithoutAutoChargeCantBePaired() {
        val activity = openActivation("DE*SWS*E2002*01")
        JobScreens.awaitTexts(activity, "OK")
        JobScreens.click(activity, "OK")
        JobScreens.awaitTexts(activity, "Retry")
        // The backend answers 409 for this point, and the screen offers Retry instead of the
        // plug-in step.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v1/autocharge/request -> 409"))
        assertTrue(JobScreens.texts(activity).toString(), JobScreens.texts(activity).contains("Retry"))
    }
}
