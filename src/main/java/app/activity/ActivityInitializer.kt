/*
 * Chooses by kind one of five activity-bound results: reporting fully drawn, building the
 * fully-drawn reporter, registering a back-event input, building a saved-state view-model factory,
 * or building a back-pressed dispatcher.
 */
package app.activity

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.view.q_2
import androidx.lifecycle.SavedStateViewModelFactory
import app.navigation.BackEventInput
import app.scheduling.TaskRunnable
import kotlin.jvm.internal.Intrinsics

class ActivityInitializer(
    val activity: ComponentActivity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            activity.reportFullyDrawn()
        }

        1 -> {
            ComponentActivity.createFullyDrawnReporter(activity)
        }

        2 -> {
            val input = BackEventInput()
            activity.navigationEventDispatcher.addInput(input)
            input
        }

        3 -> {
            // Extras are passed only when the activity has an intent; otherwise the factory gets
            // null.
            SavedStateViewModelFactory(activity.application, activity, if (activity.intent != null) activity.intent.extras else null)
        }

        else -> {
            val dispatcher = OnBackPressedDispatcher(ActivityRunnable(activity, 0))
            if (Build.VERSION.SDK_INT >= 33) {
                // This wiring runs only on API 33 and above. Off the main looper, a task is posted
                // to a main-thread handler; on it, an observer is added to the activity lifecycle
                // at once.
                if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())
                ) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(TaskRunnable(1, activity, dispatcher))
                } else {
                    val observer = q_2(1, dispatcher, activity)
                    activity.lifecycle.addObserver(observer)
                }
            }
            dispatcher
        }
    }
}
