package app.accessmanagement

import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import app.base.BaseFragment
import android.content.ContextWrapper
import androidx.fragment.app.Fragment

/**
 * Returns null when the fragment is detached or hosted by another activity. JvmName gives Java
 * callers a distinct name per receiver.
 */
@JvmName("findAmActivityFromFragment")
internal fun BaseFragment.findAccessManagementActivity() : AccessManagementActivity?
        = activity as? AccessManagementActivity

@JvmName("findAmActivityFromCompatFragment")
internal fun Fragment.findAccessManagementActivity() : AccessManagementActivity?
        = activity as? AccessManagementActivity

/**
 * Marks a screen of the access-management flow. Its activity is found from the screen itself, and
 * back navigation goes through that activity, so the flow's own back handling runs.
 */
interface AccessManagementUtils {

    fun accessManagementActivity(): AccessManagementActivity? = findAccessManagementActivity(this)

    /** Outside AccessManagementActivity there is nothing to go back through, so nothing happens. */
    fun navigateBack() {
        accessManagementActivity()?.onBackPressed()
    }

    fun backNavigation() = navigateBack()

    fun handleClick() = navigateBack()

    companion object {
        /** Accepts the activity itself, a fragment of it, or a context that wraps it; else null. */
        @JvmStatic
        fun findAccessManagementActivity(owner: Any?): AccessManagementActivity? = when (owner) {
            is AccessManagementActivity -> owner
            is Fragment -> owner.activity as? AccessManagementActivity
            is ContextWrapper -> findAccessManagementActivity(owner.baseContext)
            else -> null
        }
    }
}
