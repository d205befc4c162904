package app.navigation

import app.base.BaseFragment
import com.bravara.lib.mobile_ui.auth.RequirementsActivity

/**
 * Null when the fragment is detached or its activity is not a RequirementsActivity.
 */
val BaseFragment.requirementsActivity: RequirementsActivity?
    get() = activity as? RequirementsActivity

/**
 * Implemented by the screens that RequirementsActivity shows, one per open requirement.
 */
interface RequirementsActivityKt
