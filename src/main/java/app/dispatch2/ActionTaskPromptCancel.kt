package app.dispatch2

import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.storage.BuilderUtils
import com.bravara.lib.mobile_ui.main.MainActivity
import kotlin.jvm.functions.Function0

/**
 * The kinds of the R8-merged ActionTask (ActionTask.kt) that the app uses: 2, the cancel tap of
 * MainActivity's permission prompt, which logs a Firebase event; 3 builds a message and any other
 * kind returns value unchanged. Kinds 0 and 1 (Compose pager internals) are not built.
 */
class ActionTask(val value: Int, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0, 1 -> throw IllegalArgumentException("ActionTask: kind $kind isn't built")
        2 -> {
            val params = MainActivity.INITIAL_FLAGS
            val key = "permissions_prompt_cancel_tap"
            // The event name is the key followed by the prompt count.
            val keyName = key + value
            val provider = arrayOf(AnalyticsProvider.FIREBASE)[0]
            // The same event name goes both to the service directly and through Tracking.
            provider.getService().logEvent(null, keyName)
            Tracking.recordEventParams(keyName, provider, null)
            Unit
        }
        3 -> BuilderUtils.concatWithInt(value, "Unexpected app state ", " ")
        else -> value
    }
}
