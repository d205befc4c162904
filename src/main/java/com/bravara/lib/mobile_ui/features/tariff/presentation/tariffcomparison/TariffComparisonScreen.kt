/*
 * Shows a tariff comparison web page inside a top-bar screen whose close button calls
 * onCloseClick. The page address is the link of the view model's data state, which must be a
 * TariffComparisonPage; any other type makes the cast throw. A WebViewClient turns page start,
 * page finish and main-frame errors into events for the view model, whose state then drives the
 * UiStateBody overlay above the web view. Screen tracking runs under the name "tariff_learnMore".
 */
package com.bravara.lib.mobile_ui.features.tariff.presentation.tariffcomparison

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.faq.event.ErrorEvent
import app.faq.event.FaqPageEvent
import app.ui8.TariffComparisonPage
import com.bravara.ev.R
import components.TopBarIconButton
import components.TopBarScreen
import components.TrackScreen
import components.UiStateBody
import theme.LocalAppColors
import theme.themeColor

/**
 * The tariff comparison (TariffComparisonRoute): the comparison web page of the view model's link,
 * whose loading and errors are reported back to the view model; close leaves the page.
 */
@Composable
fun TariffComparisonScreen(
    modifier: Modifier,
    onCloseClick: () -> Unit,
    viewModel: TariffComparisonViewModel = hiltViewModel(),
) {
    val uiState by viewModel.state.collectAsState()
    // The cast is a precondition: the data state has to be a TariffComparisonPage when this screen
    // composes.
    val link = (uiState.dataState as TariffComparisonPage).link
    TrackScreen("tariff_learnMore")
    TopBarScreen(
        modifier = modifier,
        title = stringResource(R.string.tariffs_comparison_screen_title_bar_title),
        navigationButton = TopBarIconButton(
            icon = R.drawable.ic24_close,
            tintColor = themeColor(LocalAppColors.current?.topBar?.icon),
            automationId = "tariff_comparison.button.close",
            onClick = onCloseClick,
        ),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The factory runs when the view is first created, so the client is attached and the
            // page loaded with the link of that moment; later recompositions reuse the same
            // WebView.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    WebView(context).apply {
                        webViewClient = object : WebViewClient() {
                            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                // Each page start, including reloads and redirects that start a
                                // new page, reports OnReloadPage so the view model can show its
                                // loading state.
                                viewModel.handleEvent(FaqPageEvent.OnReloadPage)
                            }

                            override fun onPageFinished(view: WebView?, url: String?) {
                                viewModel.handleEvent(FaqPageEvent.OnPageFinishedLoading)
                            }

                            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                                // Only the page itself failing counts, not one of its resources.
                                if (request?.isForMainFrame == true) {
                                    // A missing error description is sent as an empty message.
                                    viewModel.handleEvent(ErrorEvent(error?.description?.toString().orEmpty()))
                                }
                            }
                        }
                        loadUrl(link)
                    }
                },
            )
            // Placed after the web view in the Box, so loading and error content is drawn over the
            // page.
            UiStateBody(uiState)
        }
    }
}
