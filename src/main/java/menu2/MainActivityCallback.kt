package menu2

import com.bravara.lib.mobile_ui.main.MainActivity

class MainActivityCallback(
    private val activity: MainActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * The cast depends on kind: a value of the other type throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        // kind 0 receives a permission result, any other kind a deep link
        when (kind) {
            0 -> onPermissionResult(value as Boolean?)
            else -> onDeepLink(value as String?)
        }
    }

    private fun onPermissionResult(isGranted: Boolean?) {
        // Only an explicit false shows the reminder; null and true do nothing.
        if (isGranted != null && !isGranted) {
            activity.dialog?.let { state ->
                activity.showPermissionReminderDialog(state.alreadyShownCount)
            }
        }
    }

    private fun onDeepLink(deepLink: String?) {
        val channel = activity.deepLinkRouter
        if (deepLink != null) {
            // The path is set before the signal so the receiver reads the new link.
            channel.path = deepLink
            // trySend never suspends; if the send fails, the result is ignored.
            channel.channel.trySend(Unit)
        }
    }
}
