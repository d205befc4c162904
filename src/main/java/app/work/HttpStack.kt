package app.work

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.navigation.NavigationTarget
import app.navigation.RequirementsState
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity

/**
 * Starts the access management flow (AccessManagementActivity) for a navigation target. The
 * activity reads the target under "extra_am_target" and the requirements from the bundle that
 * RequirementsState.toBundle writes; both are always put, so its onCreate finds them.
 */
class HttpStack private constructor() {

    companion object {

        /**
         * A null requirementsState stands for one built from no auth error (every flag false).
         * Extra arguments are added after the target and the requirements.
         */
        @JvmStatic
        fun buildIntent(
            context: Context,
            target: NavigationTarget,
            requirementsState: RequirementsState?,
            arguments: Bundle?,
        ): Intent {
            val intent = Intent(context, AccessManagementActivity::class.java)
            intent.putExtras(target.toBundle())
            intent.putExtras((requirementsState ?: RequirementsState(null)).toBundle())
            if (arguments != null) {
                intent.putExtras(arguments)
            }
            // Started from a non-activity context, the activity needs a task of its own.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        /**
         * Builds the intent with [buildIntent] and starts it. defaultsMask tells which of the
         * optional arguments the caller left out; a left-out argument is passed as null, so the
         * mask adds nothing to what the nulls already say.
         */
        @JvmStatic
        @JvmOverloads
        fun launch(
            context: Context,
            target: NavigationTarget,
            requirementsState: RequirementsState? = null,
            arguments: Bundle? = null,
            defaultsMask: Int = 0,
        ) {
            context.startActivity(buildIntent(context, target, requirementsState, arguments))
        }

        /** Same as [launch]; the main activity's callers use this name. */
        @JvmStatic
        @JvmOverloads
        fun navigate(
            context: Context,
            target: NavigationTarget,
            requirementsState: RequirementsState? = null,
            arguments: Bundle? = null,
            defaultsMask: Int = 0,
        ) {
            launch(context, target, requirementsState, arguments, defaultsMask)
        }
    }
}
