/*
 * Drives the charge-card activation screen against a local backend whose data is edited so that
 * one card exists but is disabled. setUp copies the bundled backend data with that card swapped
 * in, starts the server and launches the activity for a result. tearDown closes the scenario
 * before it stops the server. Each test types a number, taps the enable button and waits for the
 * enable request to reach the backend. It then checks either the activity's result and the
 * backend's card list, or the error text.
 */
package com.bravara.lib.mobile_ui.auth.components.chargingcards.activate

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import backendstub.BackendData
import backendstub.BackendServer
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** activating a received charging card (menu "activate card"): the number typed in, the card enabled at the backend. */
@RunWith(RobolectricTestRunner::class)
class ActivateZendaVoActivityTest {

    /**
     * Empty rule: the Compose tree comes from the activity the scenario launches, not from content
     * the test sets.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendServer
    private lateinit var scenario: ActivityScenario<ActivateZendaVoActivity>

    /** The card the user received: known to the backend, not yet enabled (card numbers have 19 characters). */
    private val receivedCard = "DEBRVC1001000200007"

    @Before
    fun setUp() {
        // The replace only changes the data if the file holds that exact JSON snippet, spacing
        // included, so the snippet must match the bundled file character for character.
        val data = File("stubs/backend/resources/backend-data.json").readText()
            .replace("""{ "number": "DE-BRV-C10010001", "enabled": true }""", """{ "number": "$receivedCard", "enabled": false }""")
        // BackendData reads from a path, so the edited text goes into a temporary file that is
        // removed when the JVM exits.
        val file = File.createTempFile("backend-data", ".json").apply { writeText(data); deleteOnExit() }
        // Port 0 asks for any free port.
        backend = BackendServer.start(0, BackendData.fromFile(file.toPath()))
        // Launching for a result is what lets scenario.result report the result code later.
        scenario = ActivityScenario.launchActivityForResult(ActivateZendaVoActivity::class.java)
    }

    /**
     * Reads isFinishing on the activity's thread. Once the activity is destroyed, onActivity
     * throws, and that failure counts as true, so a screen that has already gone also ends the
     * wait.
     */
    private fun finishing(): Boolean =
        runCatching { var finishing = false; scenario.onActivity { finishing = it.isFinishing }; finishing }.getOrDefault(true)

    @After
    fun tearDown() {
        scenario.close()
        backend.stop()
    }

    /**
     * Shared by both tests: it types into the tagged field, taps the button by its text and blocks
     * up to 10 s until the backend has logged a request containing the enable path. Then it lets
     * Compose settle so the response is handled on screen.
     */
    private fun enterAndActivate(cardNumber: String) {
        compose.onNodeWithTag("charging_cards.activate.text_field").performTextInput(cardNumber)
        compose.onNodeWithText("Enable charge card.").performClick()
        compose.waitUntil(10_000) { backend.requests().any { it.contains("chargecard/enable") } }
        compose.waitForIdle()
    }

    @Test
    fun receivedCardIsEnabledAndTheScreenReportsSuccess() {
        enterAndActivate(receivedCard)
        // The activated card ends the screen with its result.
        compose.waitUntil(10_000) { finishing() }
        // scenario.result needs the activity to have finished, which the wait before it ensures.
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        // Reads the card list straight from the backend over HTTP, independent of the app, to
        // confirm that the change was stored.
        val cards = URL(backend.baseUrl() + "v1/chargecard/list").readText()
        assertTrue(cards, cards.contains("\"zendaVoNumber\":\"$receivedCard\",\"enabled\":true"))
    }

    @Test
    fun unknownCardShowsTheActivationError() {
        // A number absent from the backend's data. The test only waits up to 10 s for the failure
        // text and fails by timeout if it never shows.
        enterAndActivate("DEBRVC9999999999999")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Enable charge card ACtivation failed.").fetchSemanticsNodes().isNotEmpty() }
    }
}
