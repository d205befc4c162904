package com.bravara.lib.mobile_ui.autocharge

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.JobScreens
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J11: the AutoCharge activation opens for a scanned point of an AutoCharge station. */
@RunWith(RobolectricTestRunner::class)
class AutoChargeActivationActivityTest {

    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start(0)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun showsTheActivation() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // As the QR scanner opens it: the scanned point's EVSE id and hotline.
        val intent = Intent(app, AutoChargeActivationActivity::class.java)
            .putExtra("evse_id_extra_key", "DE*BRV*E1001*01")
            .putExtra("hotline_extra_key", "+49 711 000 100")
            .putExtra("charging_is_from_qr", true)
        val activity = Robolectric.buildActivity(AutoChargeActivationActivity::class.java, intent).setup().get()
        JobScreens.settle()
        println("TEXTS: ${JobScreens.texts(activity)}")
        println("REQUESTS: ${backend.requests()}")
    }
}
