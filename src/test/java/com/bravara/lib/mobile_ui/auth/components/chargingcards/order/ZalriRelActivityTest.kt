package com.bravara.lib.mobile_ui.auth.components.chargingcards.order

import android.app.Activity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.JobScreens
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ordering a charging card: the order fee from the product data, the order kept by the backend. */
@RunWith(RobolectricTestRunner::class)
class ZalriRelActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendServer
    private lateinit var scenario: ActivityScenario<ZalriRelActivity>

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        scenario = ActivityScenario.launchActivityForResult(ZalriRelActivity::class.java)
    }

    private fun finishing(): Boolean =
        runCatching { var finishing = false; scenario.onActivity { finishing = it.isFinishing }; finishing }.getOrDefault(true)

    @After
    fun tearDown() {
        scenario.close()
        backend.stop()
    }

    @Test
    fun ordersACardAndTheBackendKeepsTheOrder() {
        // The booked tariff includes the card: its order fee is 0.00 (the product data's price).
        val fee = "Order card order fee: 0.00"
        compose.waitUntil(10_000) { compose.onAllNodesWithText(fee, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("charging_cards.order.order").performClick()
        compose.waitUntil(10_000) { backend.requests().any { it.startsWith("POST /v1/chargecard/order") } }
        // The placed order ends the screen with its result.
        compose.waitUntil(10_000) { finishing() }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        val orders = URL(backend.baseUrl() + "v1/chargecard/order/list").readText()
        assertTrue(orders, orders.contains("\"orderSize\":1"))
    }

    @Test
    fun productDataThatCannotBeLoadedShowsTheErrorAndNoOrderFee() {
        scenario.close()
        backend.stop()
        scenario = ActivityScenario.launchActivityForResult(ZalriRelActivity::class.java)
        // The load fails to reach the backend: its message shows instead of a (free) order fee.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Failed to connect", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("order fee", substring = true).assertCountEquals(0)
    }

    @Test
    fun aRedeemedCardVoucherReachesTheOrder() {
        // The account's tariff charges 9.90 for the card; the card voucher CARD0 makes it free.
        assertEquals(200, JobScreens.post(backend, "v1/products", "{\"tariffId\":1}"))
        val redeem = "Credit empty voucher"
        compose.waitUntil(10_000) { compose.onAllNodesWithText(redeem).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(redeem) and hasClickAction()).performClick()
        compose.waitForIdle()
        compose.onNodeWithTag("charging_cards.voucher.text_field").performTextInput("CARD0")
        compose.onNode(hasText(redeem) and hasClickAction()).performClick()
        compose.waitUntil(10_000) { backend.requests().any { it.startsWith("POST /v1/chargecard/checkvoucher -> 200") } }
        // Back on the order, the voucher's price shows under the fee, and the order carries the voucher.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Charging cards order card order fee", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("charging_cards.order.order").performClick()
        compose.waitUntil(10_000) { finishing() }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        val orders = URL(backend.baseUrl() + "v1/chargecard/order/list").readText()
        assertTrue(orders, orders.contains("\"priceInEuro\":\"0.00\""))
    }
}
