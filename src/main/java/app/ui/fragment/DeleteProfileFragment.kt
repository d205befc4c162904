/*
 * Shows the profile deletion confirmation screen, picking leave-profile or delete-profile texts
 * from the fragment arguments. onViewCreated writes the chosen title, body and two button labels
 * into four view model fields. Each resume records a screen view. A HiltSimpleFragment event runs
 * confirmAction, so the caller must assign it first or the event does nothing.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.View
import app.analytics.TrackingUtils
import app.events.FragmentEvent
import app.ui.binding.DeleteProfileBinding
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.deletion.DeleteProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import profile.ProfileRetryAction

@AndroidEntryPoint
class DeleteProfileFragment : HiltBaseFragment() {

    /**
     * Left null, confirm events are ignored; it is read at event time, so it may be assigned after
     * the fragment is created.
     */
    var confirmAction: ProfileRetryAction? = null

    override fun onEvent(event: FragmentEvent) {
        when(event) {
            is HiltSimpleFragment -> confirmAction?.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        TrackingUtils.trackScreenView("profile_confirmProfileDeletion")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the base class supplied a different view model type.
        val vm = viewModel as DeleteProfileViewModel
        // Missing arguments or a missing key both yield false, which selects the profile deletion
        // texts.
        val isParticipant = arguments?.getBoolean("isParticipantProfile", false) ?: false

        // The field names do not match their content: deleteProfileState gets the title,
        // deleteProfileEvents the body, deleteProfileResult the primary button label and
        // deleteProfileError the secondary button label.
        vm.deleteProfileState.set(if (isParticipant) {
            vm.resourcesProvider.getString(R.string.access_management_request_leave_profile_whitescreen_title)
        } else {
            vm.resourcesProvider.getString(R.string.access_management_request_profile_deletion_whitescreen_title)
        })

        vm.deleteProfileEvents.set(if (isParticipant) {
            vm.resourcesProvider.getString(R.string.access_management_request_leave_profile_whitescreen_body)
        } else {
            vm.resourcesProvider.getString(R.string.access_management_request_profile_deletion_whitescreen_body)
        })

        vm.deleteProfileResult.set(if (isParticipant) {
            vm.resourcesProvider.getString(R.string.access_management_request_leave_profile_whitescreen_primary_button_title)
        } else {
            vm.resourcesProvider.getString(R.string.access_management_request_profile_deletion_whitescreen_primary_button_title)
        })

        vm.deleteProfileError.set(if (isParticipant) {
            vm.resourcesProvider.getString(R.string.access_management_request_leave_profile_whitescreen_secondary_button_title)
        } else {
            vm.resourcesProvider.getString(R.string.access_management_request_profile_deletion_whitescreen_secondary_button_title)
        })

        (binding as DeleteProfileBinding?)?.appBar?.setLifecycleOwner(viewLifecycleOwner)
    }
}
