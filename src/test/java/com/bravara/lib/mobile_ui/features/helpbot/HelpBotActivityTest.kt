/*
 * Opens the help bot screen with an evse id and a phone number and inspects its web view against a
 * backend on a free port. openChat builds the activity and idles the main looper so that the
 * initial work is done. One test feeds a page-finished event with an FAQ URL into the
 * WebViewClient and checks that the FAQ screen starts. The other checks the loaded chat URL's
 * parameters and that the view model registered the phone number.
 */
package com.bravara.lib.mobile_ui.features.helpbot

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.faq.FaqActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** the help bot for a charging point (as UiHelper.startHelpBot opens it): its chat page on the backend. */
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

    private fun openChat(): HelpBotActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HelpBotActivity::class.java)
            .putExtra("arg_evse_id", "DE*BRV*E1001*1")
            .putExtra("arg_phone_no", "+49 30 1234567")
        val activity = Robolectric.buildActivity(HelpBotActivity::class.java, intent).setup().get()
        // Without this idle, the web view's first load and the view model's state could still be
        // pending when the tests read them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun anFaqAnswerOfTheBotOpensTheFaq() {
        val activity = openChat()
        val webView = activity.binding!!.webView
        // The bot's answer leads the chat page to the FAQ entry it names.
        shadowOf(webView).webViewClient.onPageFinished(webView, backend.baseUrl() + "helpbot?faq=42")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FaqActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun opensTheChatForTheChargingPoint() {
        val activity = openChat()
        val page = Uri.parse(shadowOf(activity.binding!!.webView).lastLoadedUrl)
        assertTrue(page.toString(), page.toString().startsWith(backend.baseUrl() + "helpbot"))
        assertEquals("DE*BRV*E1001*1", page.getQueryParameter("evseId"))
        // The value is not fixed by the test, so only its presence is checked.
        assertTrue(page.getQueryParameter("installationId")!!.isNotBlank())
        assertTrue(activity.viewModel.hasPhoneNumber.get())
    }
}
