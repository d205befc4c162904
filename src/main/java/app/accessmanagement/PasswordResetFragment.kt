/*
 * Builds the password-change screen around an AccountStateViewModel that receives the stored
 * username and three callbacks from this fragment. The view model reports its outcome through
 * those callbacks: close finishes the access-management activity, success shows a long toast and
 * then closes, and failure shows a long toast while the screen stays open. Each onResume requests
 * window insets again and records a "passwordReset" screen view.
 */
package app.accessmanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.analytics.TrackingUtils
import app.base.BaseFragment
import app.connection.LoginSupport
import androidx.databinding.DataBindingUtil
import app.ui.binding.PromoCardBinding
import com.bravara.ev.R

internal class PasswordResetFragment : BaseFragment() {

    lateinit var binding: PromoCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A missing username becomes an empty string, so the view model always gets a non-null
        // email.
        val userEmail = LoginSupport.sharedState.username ?: ""

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_am_change_password, container, false)

        val accountStateViewModel = AccountStateViewModel(
            requireContext(),
            lifecycleScope,
            userEmail,
            ::onClose,
            ::onSuccess,
            ::onFailed
        )

        binding.setItem(accountStateViewModel)
        // Ties the binding to the view's lifecycle, so observable fields update only while the
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        // Setting a click listener makes the root clickable, so taps on it are handled here and do
        // not pass through to views behind it.
        binding.container.setOnClickListener(EmptyClickListener())

        return binding.container
    }

    override fun onResume() {
        super.onResume()
        ViewCompat.requestApplyInsets(binding.container)

        TrackingUtils.trackScreenView("passwordReset")
    }

    private fun onClose() {
        // Outside AccessManagementActivity the lookup is null and nothing closes.
        findAccessManagementActivity()?.finish()
    }

    private fun onSuccess(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        // The toast is created from the context before the activity is finished.
        onClose()
    }

    private fun onFailed(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
