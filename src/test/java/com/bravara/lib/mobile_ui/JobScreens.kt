package com.bravara.lib.mobile_ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** What the jobs' tests read off a screen: the texts it shows (views and Compose semantics), after the app settled. */
object JobScreens {

    /** The web views under [view] (a payment provider's card form, then its 3-D Secure page over it). */
    fun webViews(view: View): List<WebView> =
        if (view is WebView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()

    /** Lets the main looper run while the app's calls to the stand-in backend (on other threads) come back. */
    fun settle(rounds: Int = 15) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // Compose lays out what changed when the window draws; nothing draws here, so lay out as Compose's test rule does.
            allWindows().forEach { layOut(it) }
            Thread.sleep(60)
        }
    }

    /** What the screen shows once it shows all of [expected] (on a busy machine the backend's answers come later), or after about 15 s. */
    fun awaitTexts(activity: Activity, vararg expected: String): List<String> {
        repeat(60) {
            val shown = texts(activity)
            if (shown.containsAll(expected.toList())) return shown
            settle(4)
        }
        return texts(activity)
    }

    /** Lets the app run until [condition] holds (about 15 s at most); whether it holds. */
    fun await(condition: () -> Boolean): Boolean {
        repeat(60) {
            if (condition()) return true
            settle(4)
        }
        return condition()
    }

    /** Waits (about 15 s at most) until the stand-in backend has answered [request] ("METHOD path -> status"). */
    fun awaitRequest(backend: backendstub.BackendServer, request: String): List<String> {
        repeat(60) {
            if (backend.requests().contains(request)) return backend.requests()
            settle(4)
        }
        return backend.requests()
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun layOut(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
    }

    /** A call to the stand-in backend as another device of the account would make it (e.g. a session started there). */
    fun post(backend: backendstub.BackendServer, path: String, json: String): Int {
        val c = java.net.URL(backend.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.responseCode.also { c.disconnect() }
    }

    fun get(backend: backendstub.BackendServer, path: String): String =
        java.net.URL(backend.baseUrl() + path).openStream().use { String(it.readBytes()) }

    /** Starts a session at [evseId] as another device of the account would, lets [minutes] pass, and stops it. */
    fun chargeElsewhere(backend: backendstub.BackendServer, evseId: String, minutes: Long) {
        post(backend, "v1/chargings/start", "{\"evseId\":\"$evseId\"}")
        backend.state.advanceClock(minutes * 60_000L)
        val transactionId = Regex("\"transactionId\":\"([^\"]+)\"").find(get(backend, "v2/chargings/active"))!!.groupValues[1]
        post(backend, "v1/chargings/stop", "{\"transactionId\":\"$transactionId\"}")
    }

    /** Clicks what shows [text] (the first node with it, or its nearest clickable parent). */
    fun click(activity: Activity, text: String) {
        val roots = roots(windows(activity).reversed())
        fun search(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { search(it) }
        var node = roots.firstNotNullOfOrNull { search(it) } ?: error("No \"$text\" on the screen: ${texts(activity)}")
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: error("\"$text\" can't be clicked")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Scrolls the first scrollable list of the screen to its last item. */
    fun scrollToEnd(activity: Activity) {
        val roots = roots(windows(activity))
        fun search(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.ScrollBy) != null) node
            else node.children.firstNotNullOfOrNull { search(it) }
        val list = roots.firstNotNullOf { search(it) }
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f)
    }

    /** The node tagged [tag] on the screen. */
    fun node(activity: Activity, tag: String): SemanticsNode {
        val roots = roots(windows(activity).reversed())
        fun search(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) node else node.children.firstNotNullOfOrNull { search(it) }
        return roots.firstNotNullOfOrNull { search(it) } ?: error("no $tag: ${texts(activity)}")
    }

    /** Types [text] into the field tagged [tag], as the keyboard would. */
    fun type(activity: Activity, tag: String, text: String) {
        node(activity, tag).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(2)
    }

    /** Ticks the first checkbox or switch on the screen. */
    fun toggle(activity: Activity) {
        val roots = roots(windows(activity).reversed())
        fun search(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.ToggleableState) != null) node
            else node.children.firstNotNullOfOrNull { search(it) }
        roots.firstNotNullOf { search(it) }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The texts of the activity's window and of the windows over it (dialogs, popups). */
    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { into -> windows(activity).forEach { texts(it, into) } }

    /** The activity's window first, then every other window the app shows (WindowManagerGlobal's views). */
    private fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) + allWindows().filter { it !== activity.window.decorView }

    /** The Compose roots in [windows], in their order. */
    private fun roots(windows: List<View>): List<SemanticsNode> {
        val roots = mutableListOf<SemanticsNode>()
        fun find(view: View) {
            if (view is ViewRootForTest) roots += view.semanticsOwner.unmergedRootSemanticsNode
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        windows.forEach { find(it) }
        return roots
    }

    private fun allWindows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.filter { it.isAttachedToWindow }
    }

    private fun texts(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) into += view.text.toString()
        if (view is ViewRootForTest) texts(view.semanticsOwner.unmergedRootSemanticsNode, into)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
    }

    private fun texts(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) into += it.text }
        node.children.forEach { texts(it, into) }
    }
}
