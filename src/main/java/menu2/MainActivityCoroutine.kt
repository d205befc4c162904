package menu2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bravara.lib.mobile_ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import userdata.AddressDataModelFactory

/**
 * kind 0 handles the launch link, kind 1 collects view-model state, any other kind repeats kind 1
 * while resumed.
 */
class MainActivityCoroutine(
    private val activity: MainActivity,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> handleDeepLink()
            1 -> collectState()
            else -> collectWhenResumed()
        }
    }

    private suspend fun handleDeepLink() {
        val manager = activity.activityHelper
        // Kind 1 routes each resolved link to onDeepLink.
        val callback = MainActivityCallback(activity, 1)
        val launcher = activity.intent.data
        if (launcher != null) {
            // handlers of kind 0 take the app scheme or the link host, all others plain web links
            val target = (manager.paths as List<AddressDataModelFactory>).firstOrNull { target ->
                when (target.kind) {
                    // Only the first matching handler runs, so the order of manager.paths decides
                    // ties.
                    0 -> launcher.scheme == "mobilityplusapp" || launcher.host == "deeplink.example"
                    else -> (launcher.scheme == "http" || launcher.scheme == "https") && launcher.host != "deeplink.example"
                }
            }
            // With no matching handler the link is ignored.
            target?.handle(
                activity,
                callback,
            )
        }
    }

    private suspend fun collectState() {
        activity.mainViewModel().state.collect(MainEventCollector(activity))
    }

    private suspend fun collectWhenResumed() {
        val state = Lifecycle.State.RESUMED
        // repeatOnLifecycle restarts collection on each resume and cancels it when the activity
        // drops below RESUMED.
        activity.repeatOnLifecycle(state, MainActivityCoroutine(activity, 1))
    }
}
