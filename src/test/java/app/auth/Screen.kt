package app.auth

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * What an activity shows, read as the start program reads it (views' texts and the Compose
 * semantics), and taps on it, on Robolectric's paused main looper.
 */
object Screen {

    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { start.collectTexts(activity.window.decorView, it) }

    /** Runs the main looper for [millis] (posted and delayed work, frames). */
    fun idle(millis: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Idles in steps until [done] or about [seconds] (real time too, for work off the main thread). */
    fun idleUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            if (done()) return true
            Thread.sleep(50)
            idle(100)
        }
        return done()
    }

    /** Taps the node that shows [text] (or carries the test tag [text]) and has a click action. */
    fun click(activity: Activity, text: String) {
        val node = roots(activity.window.decorView).firstNotNullOfOrNull { find(it, text) }
            ?: throw AssertionError("nothing to tap shows \"$text\"; the screen shows " + texts(activity))
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun roots(view: View): List<SemanticsNode> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> listOf(view.semanticsOwner.rootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        val shows = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.TestTag) == text
        if (shows && node.config.getOrNull(SemanticsActions.OnClick) != null) return node
        return node.children.firstNotNullOfOrNull { find(it, text) }
    }
}
