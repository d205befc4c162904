package com.bravara.lib.mobile_ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** What the jobs' tests read off a screen: the texts it shows (views and Compose semantics), after the app settled. */
object JobScreens {

    /** Lets the main looper run while the app's calls to the stand-in backend (on other threads) come back. */
    fun settle(rounds: Int = 15) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(60)
        }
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

    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { texts(activity.window.decorView, it) }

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
