package com.bravara.lib.mobile_ui.orderflow.ui.creditcarddata

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowMessage
import creditcard.EnterCreditCard
import creditcard.PaymentSuccessEvent

/**
 * The order flow's credit card entry. The card is entered in the payment provider's form (HTML,
 * shown in a WebView) and, where the card asks for it, its challenge page; until the form is there
 * the step shows that it is processing. Once the card is stored (PaymentSuccessEvent) the step
 * moves on to the summary.
 */
@Composable
fun OrderFlowCreditCardDataScreen(
    sharedViewModel: OrderFlowSharedViewModel,
    onCardStored: () -> Unit,
    viewModel: OrderFlowCreditCardDataViewModel = hiltViewModel(),
) {
    val cardState by viewModel.cardState.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event -> if (event == PaymentSuccessEvent) onCardStored() }
    }
    val form = cardState as? EnterCreditCard
    if (form == null) {
        OrderFlowMessage(
            title = stringResource(R.string.payment_method_selection_credit_card_title_bar_title),
            description = stringResource(R.string.dialog_processing_message),
        )
    } else {
        // The challenge page replaces the card form while it is to be shown.
        val html = if (form.challengeRedirectHtmlVisibility) form.challengeRedirectHtml else form.creditCardFormHtml
        AndroidView(
            factory = { context -> WebView(context).apply { settings.javaScriptEnabled = true } },
            update = { webView -> webView.loadDataWithBaseURL(viewModel.PAYMENT_METHOD_VERIFICATION_URL, html, "text/html", "UTF-8", null) },
            modifier = Modifier.fillMaxSize().testTag("order_flow.enter_credit_card.web_view"),
        )
    }
}
