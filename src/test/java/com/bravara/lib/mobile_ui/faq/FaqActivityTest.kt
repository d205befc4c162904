/*
 * Opens the FAQ screen and inspects its web view: which URL it loaded and how its WebViewClient
 * routes tapped links. setUp starts a backend on a free port and launches the activity, and
 * tearDown closes both. findWebView searches the window's view tree. tapLink feeds a built request
 * into shouldOverrideUrlLoading and captures any activity started, and loadedPage reads the web
 * view shadow's last loaded URL. tapLink and loadedPage run their work on the activity's thread
 * via onActivity.
 */
package com.bravara.lib.mobile_ui.faq

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** the FAQ (menu "FAQ and contact"): the FAQ page with its contact section, and where its links lead. */
@RunWith(RobolectricTestRunner::class)
class FaqActivityTest {

    /**
     * Empty rule, used here only for waitForIdle.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendServer
    private lateinit var scenario: ActivityScenario<FaqActivity>

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        scenario = ActivityScenario.launch(FaqActivity::class.java)
        compose.waitForIdle()
    }

    @After
    fun tearDown() {
        scenario.close()
        backend.stop()
    }

    /**
     * Depth-first search that returns the first WebView found, or null if there is none; callers
     * turn null into an exception with !!.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /** The page asks the web view to open [url] (a tapped link); true = the app handled it. */
    private fun tapLink(url: String): Pair<Boolean, Intent?> {
        // Written inside onActivity and read after it. onActivity runs the block before returning,
        // so both values are set by then.
        var handled = false
        var started: Intent? = null
        scenario.onActivity { activity ->
            val webView = findWebView(activity.window.decorView)!!
            // A minimal request: routing depends on the URL, and main frame plus gesture mark it
            // as a user's tap.
            val request = object : WebResourceRequest {
                override fun getUrl(): Uri = Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            // Calls the client's routing directly without loading anything. True means the app
            // took the URL itself instead of letting the web view navigate.
            handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
            started = shadowOf(activity).nextStartedActivity
        }
        return handled to started
    }

    private fun loadedPage(): String? {
        var url: String? = null
        scenario.onActivity { url = shadowOf(findWebView(it.window.decorView)!!).lastLoadedUrl }
        return url
    }

    @Test
    fun showsTheFaqPageWithItsContactSection() {
        val page = Uri.parse(loadedPage())
        // The page comes from the backend the app is set to (here the stand-in, which serves it).
        assertTrue(page.toString(), page.toString().startsWith(backend.baseUrl()))
        // Fetches the page from the backend to confirm it carries the contact link that the next
        // test taps.
        assertTrue(java.net.URL(page.toString()).readText().contains("contact=message"))
        assertEquals("/faq/api/v1/qna", page.path)
        assertEquals("en", page.getQueryParameter("lang"))
        assertEquals("true", page.getQueryParameter("showContactSection"))
    }

    @Test
    fun contactLinkOpensTheFeedbackComposer() {
        // Appending to the loaded URL keeps it on the backend's host, so the outcome depends only
        // on the contact=message parameter.
        val (handled, started) = tapLink(loadedPage() + "&contact=message")
        assertTrue(handled)
        assertEquals(FeedbackActivity::class.java.name, started?.component?.className)
        // The default is true, so a missing extra fails the check; the composer must open without
        // its message list.
        assertEquals(false, started?.getBooleanExtra("extra_key_show_messages", true))
    }

    @Test
    fun linksToOtherSitesOpenOutsideTheApp() {
        // A host other than the backend's goes to an ACTION_VIEW intent carrying the same URL.
        val (handled, started) = tapLink("https://www.example.org/charging-guide")
        assertTrue(handled)
        assertEquals(Intent.ACTION_VIEW, started?.action)
        assertEquals("https://www.example.org/charging-guide", started?.dataString)
    }
}
