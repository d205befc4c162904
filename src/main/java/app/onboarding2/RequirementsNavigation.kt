/*
 * A no-argument action for PersonalDataFragment. Its mode picks what it does: mode 0 goes back in
 * the hosting requirements activity, and any other mode opens a payment fragment with a horizontal
 * slide.
 */
package app.onboarding2

import app.camera3.MiscHelpers
import app.fragment.TransitionType
import app.navigation.asRequirementsActivity
import app.screens.SerializerHolder
import kotlin.jvm.functions.Function0

class RequirementsNavigation(
    private val fragment: PersonalDataFragment,
    private val mode: Int
) : Function0<Unit> {

    override operator fun invoke() {
        when (mode) {
            // Does nothing when the fragment is not hosted by a requirements activity.
            0 -> fragment.asRequirementsActivity()?.onBackPressed()
            else -> {
                val activity = fragment.asRequirementsActivity()
                if (activity != null) {
                    val fragment = MiscHelpers.createPaymentFragment(4, SerializerHolder::class)
                    // Nothing happens when the activity has no fragmentNavigator.
                    activity.fragmentNavigator?.navigateTo(fragment, TransitionType.SLIDE_HORIZONTAL)
                }
            }
        }
    }
}
