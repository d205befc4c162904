/*
 * Handles clicks on the profile screen, and the variant selects which action runs.
 */
package profile

import android.view.View
import androidx.lifecycle.viewModelScope
import app.fragment.TransitionType
import hilt.EditProfileNameFragment
import kotlinx.coroutines.launch

class ProfileClickListener(
    @JvmField val fragment: ProfileFragment,
    @JvmField val variant: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Variants 0 to 3 are fixed actions; any other value, such as 4 from the retry dialog,
        // retries the profile's removal.
        when (variant) {
            // Variants 0 to 2 close the bottom sheet before navigating; 1 and 2 differ only in the
            // flag passed to showParticipantProfile.
            0 -> {
                fragment.dismissBottomSheet()
                fragment.pushFragment(EditProfileNameFragment(), TransitionType.SLIDE_VERTICAL)
            }
            1 -> {
                fragment.dismissBottomSheet()
                fragment.showParticipantProfile(true)
            }
            2 -> {
                fragment.dismissBottomSheet()
                fragment.showParticipantProfile(false)
            }
            3 -> {
                val model = fragment.viewModel
                // The reload runs in the view model's scope, so it continues after the click has
                // been handled.
                model.viewModelScope.launch { model.loadProfile() }
            }
            else -> fragment.viewModel.removeProfile()
        }
    }
}
