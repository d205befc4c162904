/*
 * Hosts the FAQ web page in Compose and wires it to FaqViewModel in both directions: the web
 * view's client reports page events to the view model, and the view model's event flow drives the
 * web view. The WebView is kept in remembered state that the factory fills once. Until then,
 * events and back presses that target it do nothing. The SideEffect hands the view model callbacks
 * that need this composition's context and launcher.
 */
package app.faq.screen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.base.LoadState
import app.faq.FaqLoadUrl
import app.faq.FaqTransitions
import app.faq.FaqWebViewClient
import app.ui2.ContextAction
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.faq.FaqViewModel
import components.TopBarIconButton
import components.TopBarScreen
import components.TrackScreen

/**
 * The FAQ page in a web view under the screen's top bar. Back first goes back in the page history;
 * on the first page it leaves the screen through [onBackClick]. The view model's events load a
 * page (FaqLoadUrl) or move back (FaqTransitions.Default) or forward (FaqTransitions.Alternate).
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun FaqScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    viewModel: FaqViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on every uiState change, which updates the progress bar
    // and whether BackHandler is enabled.
    val uiState by viewModel.uiState.collectAsState()
    // Remembered so that later events reach the same view the factory created; it is null until
    // the factory runs.
    val webView = remember { mutableStateOf<WebView?>(null) }
    TrackScreen("supportFAQ")
    val context = LocalContext.current
    // Resolved during composition because the result callback below cannot call stringResource.
    val sentMessage = stringResource(R.string.feedback_composer_notification_message_send_success_title)
    // The composer answers RESULT_OK once the feedback is sent; the FAQ confirms it.
    val feedbackLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code, such as a cancel, shows nothing.
        if (it.resultCode == Activity.RESULT_OK) viewModel.hinterEventQueue.publishSuccess(sentMessage)
    }
    // SideEffect runs after every successful composition, so both callbacks are reassigned each
    // time with the current launcher and context.
    SideEffect {
        // The page's contact link opens the feedback composer (its messages tab when asked for);
        // links to other hosts open outside the app.
        viewModel.switchLambda = { showMessages ->
            feedbackLauncher.launch(
                Intent(context, FeedbackActivity::class.java).putExtra("extra_key_show_messages", showMessages as Boolean)
            )
        }
        viewModel.contextAction = ContextAction(context, 9)
    }
    LaunchedEffect(viewModel) {
        // collect suspends for as long as the effect is active; the effect restarts only when a
        // different view model instance is passed.
        viewModel.eventFlow.collect { event ->
            when (event) {
                is FaqLoadUrl -> webView.value?.loadUrl(event.url)
                FaqTransitions.Default -> webView.value?.goBack()
                FaqTransitions.Alternate -> webView.value?.goForward()
            }
        }
    }
    // Enabled only while the view model reports that the page can go back; while disabled, the
    // system back goes to the next handler instead.
    BackHandler(enabled = uiState.canGoBackward) { webView.value?.goBack() }
    // The top bar button asks the WebView itself whether it can go back, while the system back
    // above relies on uiState.canGoBackward.
    TopBarScreen(
        modifier = modifier,
        title = stringResource(R.string.menu_faq_and_feedback_title),
        navigationButton = TopBarIconButton(
            icon = R.drawable.ic24_arrow_left,
            automationId = "faq.button.back",
            onClick = {
                val view = webView.value
                if (view != null && view.canGoBack()) view.goBack() else onBackClick()
            },
        ),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The bar is shown only while the state is LOADING; any other state removes it.
            if (uiState.horizontalProgressLoadingState == LoadState.LOADING) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    WebView(context).apply {
                        // JavaScript and DOM storage are turned on before the first load, so the
                        // first page already has them.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        webViewClient = FaqWebViewClient(viewModel)
                        // Only the URL present when the view is created is loaded here; later URLs
                        // arrive as FaqLoadUrl events, and a null url leaves the view blank until
                        // one does.
                        uiState.url?.let { loadUrl(it) }
                        // Stored last, after the client and the first load are set up.
                        webView.value = this
                    }
                },
            )
        }
    }
}
