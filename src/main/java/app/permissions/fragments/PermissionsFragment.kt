package app.permissions.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import app.navigation.AccessManagementTarget
import app.accessmanagement.AccessManagementHost
import app.core.LifecycleOwnerNavigator
import app.theme.AppTheme
import app.ui.binding.FragmentPermissionsBinding
import app.coroutines4.HinterEventQueue
import app.ui13.q1_2
import javax.inject.Inject

/**
 * Hilt fills the lateinit fields; reading them before injection throws.
 */
class PermissionsFragment : Hilt_PermissionsFragment(), AccessManagementHost {

    @Inject
    lateinit var lifecycleOwnerNavigator: LifecycleOwnerNavigator

    @Inject
    lateinit var hinterEventQueue: HinterEventQueue

    // Android 10 (API 29) or lower.
    val isPreAndroid11 = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getStatusBarHeight()
        (binding as FragmentPermissionsBinding?)?.composeView?.apply {
            setViewCompositionStrategy(q1_2.b)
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
        // getIdentifier returns 0 when the resource doesn't exist, giving a height of 0.
        val statusBarHeight = if (statusBarHeightResId > 0) {
            resources.getDimensionPixelSize(statusBarHeightResId)
        } else {
            0
        }
        val density = resources.displayMetrics.density
        // Pixels to dp, truncated: 75 px at density 2.75 is 27.27, returned as 27.
        return (statusBarHeight / density).toInt()
    }

    fun finishAccessManagement() {
        // The target is read before navigating back. It is navigated to only if it is an
        // AccessManagementTarget and an access-management activity is present.
        val target = arguments?.getSerializable("extra_am_target") as? AccessManagementTarget
        lifecycleOwnerNavigator.navigateBack()
        target?.let {
            accessManagementActivity()?.let { activity ->
                activity.navigateTo(target = it)
            }
        }
    }
}
