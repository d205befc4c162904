/*
 * Hosts the feedback composer. While creating the view, it builds a Feedback from the fragment
 * arguments and binds a FeedbackViewModel to the layout. It also wires four dispatcher callbacks,
 * ids 0–3, that point back at this fragment and its loadingDialog field. When a charging station
 * is passed in, the fragment registers with the shared LocationTracker and starts location
 * updates, and onDestroy undoes that. The missing-input dialog built here is stored in
 * loadingDialog by the dispatcher, and its close button dismisses whatever that field holds.
 */
package app.feedback.send

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.LocationTracker
import app.chargingstations.model.ChargingStation
import androidx.databinding.DataBindingUtil
import app.ui.binding.FeedbackComposerBinding
import app.dialog.ActionDialogFragment
import app.dialog.ButtonStyle
import app.dialog.DialogButton
import app.dialog.DialogConfig
import app.dialog.DialogType
import feedback2.Feedback
import app.coroutines6.SendFeedbackUseCase
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity

class FeedbackSendFragment : HiltBaseFragment(0) {

    /**
     * Assigned only in onCreateView. The activity callback set there and the dialog builder both
     * read it, so neither may run before the view is created.
     */
    lateinit var feedbackSendViewModel: FeedbackViewModel
    /**
     * Set and cleared through the dispatcher branches. It holds the missing-input dialog that is
     * reused for loading and result handling.
     */
    var loadingDialog: ActionDialogFragment? = null
    /**
     * Must be assigned before onCreateView, because it is passed straight into the view model.
     */
    lateinit var sendFeedbackUseCase: SendFeedbackUseCase

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // All optional fields start as null and are filled only from matching arguments. Subject
        // is never set from arguments here.
        val feedback = Feedback()
        feedback.subject = null
        feedback.plugTypeGroupName = null
        feedback.stationId = null
        feedback.evseId = null
        // Without an attached activity, no view is created and nothing is registered.
        val activity = activity ?: return null
        (arguments?.getSerializable("charging_station_evse_id") as? String)?.let {
            feedback.evseId = it
        }
        (arguments?.getSerializable("charging_station") as? ChargingStation)?.let {
            feedback.stationId = it.stationId
            // Reuses the shared tracker or creates one and publishes it. The tracker keeps a
            // reference to this fragment until onDestroy clears it.
            var locationTracker = LocationTracker.instance
            if (locationTracker == null) {
                locationTracker = LocationTracker(activity.applicationContext)
                LocationTracker.instance = locationTracker
            }
            locationTracker.feedbackViewModel = this
            locationTracker.startLocationUpdates(activity)
        }
        (arguments?.getSerializable("plug_type_group_extra_key") as? String)?.let {
            feedback.plugTypeGroupName = it
        }
        (activity as? FeedbackActivity)?.viewPagerAdapterHolder = { feedbackSendViewModel.sendFeedback() }

        feedbackSendViewModel = FeedbackViewModel(
            activity = activity,
            scope = lifecycleScope,
            sendFeedbackUseCase = sendFeedbackUseCase,
            feedbackConfig = feedback,
            onShowLoadingDialog = FeedbackSendActionDispatcher(
                0, this, FeedbackSendFragment::class.java, "showLoadingDialog", "showLoadingDialog()V", 0, 0
            ),
            onFeedbackSent = FeedbackSendActionDispatcher(
                0, this, FeedbackSendFragment::class.java, "onFeedbackSent", "onFeedbackSent()V", 0, 1
            ),
            onFailedSending = FeedbackSendActionDispatcher(
                0, this, FeedbackSendFragment::class.java, "onFailedSending", "onFailedSending()V", 0, 2
            ),
            onShowMissingInputDialog = FeedbackSendActionDispatcher(
                0, this, FeedbackSendFragment::class.java, "showMissingInputDialog", "showMissingInputDialog()V", 0, 3
            )
        )
        val binding = DataBindingUtil.inflate<FeedbackComposerBinding>(inflater, R.layout.fragment_feedback_send, null, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(feedbackSendViewModel)
        return binding.root
    }

    override fun onDestroy() {
        val activity = activity
        if (activity != null) {
            var locationTracker = LocationTracker.instance
            if (locationTracker == null) {
                locationTracker = LocationTracker(activity.applicationContext)
                LocationTracker.instance = locationTracker
            }
            locationTracker.feedbackViewModel = null
            // Location updates stop and the last location is dropped only when no map fragment
            // still uses the tracker. Otherwise just the feedback link is removed.
            if (locationTracker.mapFragment == null) {
                locationTracker.lastLocation = null
                locationTracker.mapFragment = null
                locationTracker.fusedClient.removeLocationUpdates(locationTracker.locationCallback)
            }
        }
        super.onDestroy()
    }

    fun createMissingInputDialog(): ActionDialogFragment {
        val dialogType = DialogType.DECISION
        // The fragment's own cancellable flag comes from the DECISION type, while the config sets
        // cancellable to false separately.
        val cancellable = dialogType.isCancellable()
        val dialog = ActionDialogFragment()
        dialog.cancellable = cancellable
        val config = DialogConfig(dialogType)
        config.hint = feedbackSendViewModel.context.getString(R.string.feedback_composer_dialog_missing_description_title)
        config.styledMessage = SpannableString(
            feedbackSendViewModel.context.getString(R.string.feedback_composer_dialog_missing_description_message)
        )
        val subtitle = context?.getString(R.string.feedback_composer_dialog_missing_description_action_close)
        config.cancellable = false
        config.subtitle = subtitle
        // The single button is keyed by the close label. Pressing it dismisses whatever dialog
        // loadingDialog currently holds, which is this one once the dispatcher stores it.
        config.buttons[subtitle ?: ""] = DialogButton({ loadingDialog?.dismiss() }, ButtonStyle.WEAK, null)
        dialog.config = config
        return dialog
    }

}
