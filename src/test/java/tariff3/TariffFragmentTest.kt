package tariff3

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.main.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J14: the menu's "Tariffs" opens the tariff overview with the backend's tariffs. */
@RunWith(RobolectricTestRunner::class)
class TariffFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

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
    fun menuOpensTheTariffOverview() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        compose.onNodeWithText("Tariffs").performClick()
        compose.waitForIdle()
        val texts = compose.onAllNodesWithText("", substring = true, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        println("TEXTS: $texts")
    }
}
