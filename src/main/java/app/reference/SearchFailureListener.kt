package app.reference

import app.base.LoadState
import app.ui11.ComposeUiHelpers.getStringResource
import com.bravara.ev.R
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.libraries.places.api.model.AutocompleteSessionToken

/**
 * Failure handler shared by the Places calls. Prediction lookups pass mode 0 and place fetches
 * pass mode 1.
 */
class SearchFailureListener(
    private val viewModel: FinderSearchViewModel,
    private val mode: Int // 0 marks the search as failed, any other value renews the session token and reports the error
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (mode) {
            0 -> viewModel.updateState(LoadState.FAILED)
            else -> {
                // The token is renewed before the message is shown, so later requests use a new
                // session token.
                viewModel.sessionTokenHolder.target = AutocompleteSessionToken.newInstance()
                viewModel.onFailure(getStringResource(R.string.error_network_generic_message, viewModel.context))
            }
        }
    }
}
