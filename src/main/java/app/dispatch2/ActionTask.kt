/*
 * Holds an int value and a kind, and returns a different result for each kind when invoked. Kinds
 * 0 and 1 wrap the value in an IntRange2 or a CoroutineScopeHolder. Kind 2 sends a
 * permission-prompt cancel event to Firebase and to Tracking. Kind 3 builds an "Unexpected app
 * state" message, and any other kind returns the value itself.
 */
package app.dispatch2

import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.dispatch5.StringBuilderUtils
import app.functions.CoroutineScopeHolder
import app.storage.BuilderUtils
import com.bravara.lib.mobile_ui.main.MainActivity
import kotlin.jvm.functions.Function0

class ActionTask(val value: Int, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> IntRange2(value, 0)
        1 -> CoroutineScopeHolder(value, 0)
        2 -> {
            val params = MainActivity.INITIAL_FLAGS
            val key = "permissions_prompt_cancel_tap"
            val keyName = StringBuilderUtils.concat(value, key)
            val engines = arrayOf(AnalyticsProvider.FIREBASE)[0]
            engines.getService().logEvent(null, keyName)
            Tracking.recordEventParams(keyName, engines, null)
            Unit
        }
        3 -> BuilderUtils.concatWithInt(value, "Unexpected app state ", " ")
        else -> value
    }
}
