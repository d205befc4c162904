package profile

import androidx.lifecycle.viewModelScope
import app.dialog.ActionDialogFragment
import app.dialog.DialogConfig
import app.dialog.DialogType
import com.bravara.ev.R
import kotlinx.coroutines.launch

class ProfileRunnable(
    @JvmField val fragment: ProfileFragment,
    @JvmField val variant: Int
) : Runnable {
    override fun run() {
        // Variant 0 reloads the profile, 1 shows the removal dialog, and any other value, such as
        // the 2 passed to show (run once the dialog shows its loading state), removes the profile.
        when (variant) {
            0 -> {
                val model = fragment.viewModel
                model.viewModelScope.launch { model.loadProfile() }
            }
            1 -> {
                val type = DialogType.DECISION_CANCELLABLE
                // The dialog's cancellability follows its type.
                val cancellable = type.isCancellable
                val dialog = ActionDialogFragment()
                dialog.cancellable = cancellable
                val config = DialogConfig(type)
                config.negativeButtonHighlighted = false
                config.negativeButtonText = fragment.getString(R.string.dialog_generic_action_cancel)
                config.negativeButtonClickListener = null
                config.negativeButtonIcon = null
                // Variant 4 is not a fixed case, so this button retries the removal.
                config.positiveButtonClickListener = ProfileClickListener(fragment, 4)
                config.positiveButtonText = fragment.getString(R.string.retry_dialog_action_retry)
                dialog.config = config
                fragment.dialog = dialog
                dialog.show(fragment.requireActivity(), "dlgError", ProfileRunnable(fragment, 2))
            }
            else -> fragment.viewModel.removeProfile()
        }
    }
}
