package app.accessmanagement

import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import app.base.BaseFragment
import app.compat.CompatFragment

/**
 * Returns null when the fragment is detached or hosted by another activity. JvmName gives Java
 * callers a distinct name per receiver.
 */
@JvmName("findAmActivityFromFragment")
internal fun BaseFragment.findAccessManagementActivity() : AccessManagementActivity?
        = activity as? AccessManagementActivity

@JvmName("findAmActivityFromCompatFragment")
internal fun CompatFragment.findAccessManagementActivity() : AccessManagementActivity?
        = activity as? AccessManagementActivity
