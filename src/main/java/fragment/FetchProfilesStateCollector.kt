package fragment

import android.view.WindowManager
import app.analytics.TrackingUtils
import app.dialog.ButtonStyle
import app.dialog.DialogType
import app.support3.TypedHolder
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.HinterView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the answer of LoginDataViewModel.fetchProfiles on [fragment] (the case of the R8-merged
 * app/collector/DispatchingCollector.kt that handled the account-deletion check): a failure shows
 * the network error; a deletable account gets the confirmation dialog, any other the "not
 * possible" hint. While the answer is not known (null) the edit dialog stays blocked.
 */
class FetchProfilesStateCollector(
    private val fragment: LoginDataFragment,
) : FlowCollector<FetchProfilesState> {

    override suspend fun emit(value: FetchProfilesState) {
        val target = fragment
        if (value.hasError || value.userEligibleForMekAccountDeletion != null) {
            target.editMekAccountDialog?.dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        // A failure takes precedence over the eligibility. The edit dialog is dismissed and only
        // the network error is shown.
        if (value.hasError) {
            target.editMekAccountDialog?.dismiss()
            target.editMekAccountDialog = null
            val message = target.getString(R.string.error_network_generic_message)
            target.hinterView?.show(HinterView.HintType.ERROR, message, 0, HinterView.Priority.IMMEDIATE, 2500, null)
        } else {
            val isMekDeletable = value.userEligibleForMekAccountDeletion
            // Null means the answer is not known yet, so nothing else happens.
            if (isMekDeletable != null) {
                target.editMekAccountDialog?.dismiss()
                target.editMekAccountDialog = null
                if (isMekDeletable) {
                    // The confirmation dialog is built once and reused on later answers. Its
                    // buttons call back into the same fragment.
                    if (target.deletionDialog == null) {
                        val builder = TypedHolder(DialogType.DECISION)
                        builder.config.title = target.getString(R.string.access_management_dialog_confirm_delete_title)
                        builder.setMessage(target.getString(R.string.access_management_dialog_confirm_delete_message))
                        builder.addButton(
                            label = target.getString(R.string.access_management_dialog_confirm_delete_accept),
                            style = ButtonStyle.DEFAULT,
                            testId = "login_and_contact.mek_deletion.dialog.button.accept",
                            onClick = LoginDataClickListener(target, 0),
                        )
                        // Cancel is the secondary button (no close button); it dismisses the dialog.
                        builder.config.showCloseButton = false
                        builder.config.secondaryButtonText = target.getString(R.string.access_management_dialog_confirm_delete_cancel)
                        builder.config.secondaryButtonAction = DismissDialogRunnable(target, 1)
                        builder.config.secondaryButtonTrackingId = null
                        target.deletionDialog = builder.build()
                    }
                    target.deletionDialog?.show(target.childFragmentManager, "confirmMekDeletionDialog")
                    TrackingUtils.trackScreenView("popUp_MEKDeleteInfo")
                } else {
                    val message = target.getString(R.string.login_details_dialog_request_account_deletion_not_possible_message)
                    target.hinterView?.show(HinterView.HintType.ERROR, message, 0, HinterView.Priority.IMMEDIATE, 2500, null)
                }
            }
        }
    }
}
