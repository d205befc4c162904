package app.navigation

import androidx.fragment.app.Fragment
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

/**
 * The RequirementsActivity that shows this screen; null when the screen is no fragment, is
 * detached, or sits in another activity.
 */
fun RequirementsActivityKt.asRequirementsActivity(): RequirementsActivity? =
    ((this as? Fragment)?.activity) as? RequirementsActivity
