package com.bravara.lib.mobile_ui.views.documents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.accessmanagement.ActivityInjector
import app.auth3.AuthServiceAdapter
import app.base.LegalDocument
import app.base.LoadState
import app.config.SharedAppConfig
import app.coroutines4.NoticeEvents
import app.navigation.NavigationStepHandler
import app.remote2.DelegatingRemoteApi
import app.theme.LocalTypography
import app.theme.ProvideAppTheme
import com.bravara.ev.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Shows one legal document (privacy policy, terms and conditions, terms of use, revocation) as the
 * backend serves it under the document's URL; a progress indicator shows while it loads. When the
 * document can't be fetched, the copy bundled with the app (the document's raw resource) is shown.
 * The document comes in the intent ([EXTRA_LEGAL_DOCUMENT], see [intent]); without one the screen
 * closes. The fields are assigned by ActivityInjector's inject() (type 1).
 */
class DocumentsViewActivity : ActivityInjector(1) {

    lateinit var noticeEvents: NoticeEvents

    lateinit var sharedAppConfig: SharedAppConfig

    lateinit var coroutineScope: CoroutineScope

    lateinit var documentsApi: DelegatingRemoteApi

    /** LOADING until the document's text (fetched or bundled) is there, then COMPLETED. */
    private val loadState = mutableStateOf(LoadState.LOADING)

    private val documentText = mutableStateOf("")

    init {
        // Registered in the constructor so injection runs before onCreate.
        addOnContextAvailableListener(NavigationStepHandler(this, 12))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val document = intent.getSerializableExtra(EXTRA_LEGAL_DOCUMENT) as? LegalDocument
        if (document == null) {
            finish()
            return
        }
        val title = document.getTitle(this)
        val composeView = ComposeView(this)
        composeView.setContent {
            ProvideAppTheme {
                DocumentScreen(title, loadState.value, documentText.value, onBack = ::onBackPressed)
            }
        }
        setContentView(composeView)
        coroutineScope.launch {
            val text = loadDocument(document)
            withContext(Dispatchers.Main) {
                documentText.value = text
                loadState.value = LoadState.COMPLETED
            }
        }
    }

    /**
     * The document's text from its URL (the documents API's text call); on failure the bundled
     * copy. A bundled copy that can't be read gives an empty text.
     */
    private suspend fun loadDocument(document: LegalDocument): String {
        val url = document.getUrl(this)
        val result = AuthServiceAdapter(documentsApi, 0).runCatchingSuspend(url)
        val fetched = result.getOrNull() as? String
        if (fetched != null) {
            return fetched
        }
        Timber.e(result.exceptionOrNull(), "Legal document %s could not be fetched; showing the bundled copy", url)
        return withContext(Dispatchers.IO) {
            try {
                resources.openRawResource(document.rawResId).bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                Timber.e(e, "Bundled copy of %s could not be read", document.name)
                ""
            }
        }
    }

    companion object {
        const val EXTRA_LEGAL_DOCUMENT = "extra_legal_document"

        /** Starts the screen for [document]. */
        fun intent(context: Context, document: LegalDocument): Intent =
            Intent(context, DocumentsViewActivity::class.java).putExtra(EXTRA_LEGAL_DOCUMENT, document)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DocumentScreen(title: String, loadState: LoadState, text: String, onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("documents.back")) {
                        Icon(painterResource(R.drawable.ic24_arrow_left), contentDescription = null)
                    }
                },
            )
        },
    ) { insets ->
        Box(Modifier.fillMaxSize().padding(insets)) {
            if (loadState == LoadState.LOADING) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            } else {
                Text(
                    text,
                    style = LocalTypography.current.bodyMedium,
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)
                        .testTag("documents.text"),
                )
            }
        }
    }
}
