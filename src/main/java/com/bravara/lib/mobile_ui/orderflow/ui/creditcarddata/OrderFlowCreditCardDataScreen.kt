package com.bravara.lib.mobile_ui.orderflow.ui.creditcarddata

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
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
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowStepLayout
import checkout.StartCreditCardVerification
import creditcard.EnterCreditCard
import creditcard.PaymentStartEvent
import creditcard.PaymentSuccessEvent
import payment.CompositeFunction
import payment.OrderFlowWebViewClient
import unnamed.RedirectResult
import unnamed.RedirectUrlParser

/**
 * The order flow's credit card entry. The card is entered in the payment provider's form (HTML,
 * shown in a WebView) and, where the card asks for it, its challenge page; until the form is there
 * the step shows that it is processing, and where it can't be loaded, a retry. Once the card is
 * stored (PaymentSuccessEvent) the step moves on to the summary.
 */
@Composable
fun OrderFlowCreditCardDataScreen(
    sharedViewModel: OrderFlowSharedViewModel,
    onCardStored: () -> Unit,
    viewModel: OrderFlowCreditCardDataViewModel = hiltViewModel(),
) {
    val cardState by viewModel.cardState.collectAsState()
    val formFailed by viewModel.formFailed.collectAsState()
    val processing by viewModel.dialogState.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event -> if (event == PaymentSuccessEvent) onCardStored() }
    }
    CreditCardEntryContent(
        form = cardState as? EnterCreditCard,
        formFailed = formFailed,
        processing = processing,
        baseUrl = viewModel.PAYMENT_METHOD_VERIFICATION_URL,
        testTagPrefix = "order_flow.enter_credit_card",
        onRetry = { viewModel.fetchVerificationForm() },
        onPageFinished = viewModel::notifyWebViewFinished,
        onProcessing = viewModel::updateLoadingDialogState,
        onVerification = viewModel::registerCreditCard,
        onRedirect = viewModel::handlePayOneRedirectAction,
    )
}

/**
 * The credit card entry's content: the payment provider's card form (HTML in a WebView, loaded
 * against [baseUrl]) and, where the card asks for it, its challenge page; until the form is there,
 * that the card is being processed; where it can't be loaded, a retry.
 */
@Composable
internal fun CreditCardEntryContent(
    form: EnterCreditCard?,
    formFailed: Boolean,
    processing: Boolean,
    baseUrl: String,
    testTagPrefix: String,
    onRetry: () -> Unit,
    onPageFinished: () -> Unit,
    onProcessing: (Boolean) -> Unit,
    onVerification: (StartCreditCardVerification) -> Unit,
    onRedirect: (RedirectResult) -> Unit,
) {
    if (formFailed) {
        OrderFlowStepLayout(
            buttonText = stringResource(R.string.retry_dialog_action_retry),
            buttonTestTag = testTagPrefix + ".retry",
            onButtonClick = onRetry,
        ) {
            OrderFlowMessage(
                title = stringResource(R.string.payment_method_selection_credit_card_title_bar_title),
                description = stringResource(R.string.error_network_no_connection_message),
            )
        }
    } else if (form == null) {
        OrderFlowMessage(
            title = stringResource(R.string.payment_method_selection_credit_card_title_bar_title),
            description = stringResource(R.string.dialog_processing_message),
        )
    } else {
        Box(Modifier.fillMaxSize()) {
            // The form stays composed (so the provider's script keeps its state) and is shown once
            // its page has loaded.
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        webViewClient = OrderFlowWebViewClient(1) { onPageFinished() }
                        // The provider's script reports through the "Android" bridge: processing
                        // events, and the pseudo card number of an accepted card.
                        CompositeFunction(
                            { event -> onProcessing(event == PaymentStartEvent) },
                            { verification -> onVerification(verification as StartCreditCardVerification) },
                            1,
                        ).invoke(this)
                        loadDataWithBaseURL(
                            baseUrl, form.creditCardFormHtml, "text/html", "UTF-8", null
                        )
                    }
                },
                modifier = Modifier.fillMaxSize()
                    .alpha(if (form.creditCardFormHtmlVisibility) 1f else 0f)
                    .testTag(testTagPrefix + ".web_view"),
            )
            if (form.challengeRedirectHtmlVisibility) {
                // The card's 3-D Secure challenge; it ends on one of the provider's redirect pages.
                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            settings.javaScriptEnabled = true
                            webViewClient = object : WebViewClient() {
                                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                    super.onPageStarted(view, url, favicon)
                                    // Pages other than the redirect pages are the challenge itself.
                                    val result = url?.let { runCatching { RedirectUrlParser.fromUrl(it) }.getOrNull() }
                                    if (result != null) onRedirect(result)
                                }
                            }
                            loadUrl(form.challengeRedirectHtml)
                        }
                    },
                    modifier = Modifier.fillMaxSize().testTag(testTagPrefix + ".challenge"),
                )
            }
            if (processing) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}
