package com.bravara.lib.mobile_ui.features.helpbot

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J23: the help bot for a charging point (as UiHelper.startHelpBot opens it): its chat page on the backend. */
@RunWith(RobolectricTestRunner::class)
class HelpBotActivityTest {

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun opensTheChatForTheChargingPoint() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HelpBotActivity::class.java)
            .putExtra("arg_evse_id", "DE*BRV*E1001*1")
            .putExtra("arg_phone_no", "+49 30 1234567")
        val activity = Robolectric.buildActivity(HelpBotActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = Uri.parse(shadowOf(activity.binding!!.webView).lastLoadedUrl)
        assertTrue(page.toString(), page.toString().startsWith(backend.baseUrl() + "helpbot"))
        assertEquals("DE*BRV*E1001*1", page.getQueryParameter("evseId"))
        assertTrue(page.getQueryParameter("installationId")!!.isNotBlank())
        assertTrue(activity.viewModel.hasPhoneNumber.get())
    }
}
