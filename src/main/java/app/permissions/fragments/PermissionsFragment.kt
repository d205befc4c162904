/*
 * Hosts the permissions flow as Compose content in the fragment's view and ends it by navigating
 * back, then optionally opening an access target. PermissionsContent reads both lateinit injected
 * fields, which throw if they are read before injection.
 */
package app.permissions.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import app.navigation.NavigationTarget
import app.accessmanagement.AccessManagementUtils
import app.core.MixedComponent
import app.theme.AppTheme
import app.ui.binding.ComposeBackgroundBinding
import app.coroutines4.NoticeEvents
import androidx.compose.ui.platform.ViewCompositionStrategy
import javax.inject.Inject

class PermissionsFragment : HiltFragmentBase(), AccessManagementUtils {

    @Inject
    lateinit var lifecycleOwnerNavigator: MixedComponent

    @Inject
    lateinit var hinterEventQueue: NoticeEvents

    // Android 10 (API 29) or lower.
    val isPreAndroid11 = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getStatusBarHeight()
        (binding as ComposeBackgroundBinding?)?.composeView?.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed; if the binding
            // or its composeView is null, nothing is composed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(null) {
                    PermissionsContent(this@PermissionsFragment)
                }
            }
        }
    }

    // Status bar height in dp, or 0 when the system resource is missing.
    fun getStatusBarHeight(): Int {
        val statusBarHeightResId =
            resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
        val statusBarHeight = if (statusBarHeightResId > 0) {
            resources.getDimensionPixelSize(statusBarHeightResId)
        } else {
            0
        }
        val density = resources.displayMetrics.density
        // An Int divided by the Float density, then truncated: 80 px at density 2.625 gives 30.47,
        // which is returned as 30.
        return (statusBarHeight / density).toInt()
    }

    /** Each step of the permissions graph that completes moves on to the flow's next goal. */
    fun proceedWithNextUiGoal() {
        finishAccessManagement()
    }

    fun finishAccessManagement() {
        // Missing arguments, a missing key or a value of another type all yield null, and then
        // only the back navigation happens.
        val target = arguments?.getSerializable("extra_am_target") as? NavigationTarget
        lifecycleOwnerNavigator.navigateBack()
        target?.let {
            // The target is shown only after navigating back and only when
            // accessManagementActivity() returns an activity.
            accessManagementActivity()?.let { activity ->
                activity.showAccessFragment(it)
            }
        }
    }
}
