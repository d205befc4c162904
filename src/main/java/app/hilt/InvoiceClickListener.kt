/*
 * Routes one click handler over unrelated cases picked by kind, casting owner, secondary and
 * payload to the types each case expects. Kind 0 repeats an invoice download on the fragment's
 * view model. Kind 1 opens the requirements flow from an auth-required view. Kind 2 and every
 * other kind dismiss the dialog held by a TypedHolder and then pass the chosen overview item to a
 * callback. A mismatched argument type for a kind fails at the cast with a ClassCastException.
 */
package app.hilt

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.actions.OverviewItemAction
import app.work.HttpStack
import app.auth.InitialError
import app.zennera.IxvaVelOverviewItem2
import app.zennera.ChargingPointOverviewItem
import app.ixvavel.ChargingScreenCallbackLambda
import app.common.startRequirementsActivity
import app.dialog.ActionDialogFragment
import app.requirements.RequirementsLauncher
import app.support3.TypedHolder
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.views.authrequired.AuthRequiredView
import kotlinx.coroutines.launch

class InvoiceClickListener(private val owner: Any, private val kind: Int, private val secondary: Any?, private val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = owner as InvoiceOverviewFragment
                val documentId = secondary as String
                val documentRef = payload as String
                val viewModel = fragment.viewModel
                // ComposeDialogLambda builds this with kind 0, passing the invoice id as secondary
                // and the title as payload, so a retry repeats the same download.
                viewModel.downloadInvoice(documentId, documentRef)
            }

            1 -> {
                var context: FragmentActivity? = null
                val view = owner as AuthRequiredView
                // The nullable cast lets a null payload through, and only the attached branch
                // checks it.
                val authError = payload as AuthError?
                // The flag blocks repeated clicks until the delayed runnable has run.
                if (!view.lastRetryActionSelectedPreventDoubleClick) {
                    view.lastRetryActionSelectedPreventDoubleClick = true
                    Handler(Looper.getMainLooper()).postDelayed({ view.lastRetryActionSelectedPreventDoubleClick = false }, 300L)
                    // When AccessManagementActivity is attached, the requirements activity starts
                    // only for a non-null error; otherwise RequirementsLauncher starts with the
                    // default HttpStack even when the error is null.
                    if (AccessManagementActivity.attached) {
                        if (authError != null) {
                            // Context comes from a Fragment's activity or from the
                            // FragmentActivity itself; any other secondary, or a fragment without
                            // an activity, leaves it null and nothing starts.
                            if (secondary is Fragment) {
                                context = secondary.activity
                            } else if (secondary is FragmentActivity) {
                                context = secondary
                            }
                            context?.let { context ->
                                startRequirementsActivity(context, InitialError(authError))
                            }
                        }
                    } else {
                        if (secondary is Fragment) {
                            context = secondary.activity
                        } else if (secondary is FragmentActivity) {
                            context = secondary
                        }
                        context?.let { context ->
                            RequirementsLauncher.start(context, HttpStack.DEFAULT, InitialError(authError))
                        }
                    }
                }
            }

            2 -> {
                val holder = owner as TypedHolder
                val callback = secondary as ChargingScreenCallbackLambda
                val item = payload as IxvaVelOverviewItem2
                (holder.secondary as ActionDialogFragment).dismissAllowingStateLoss()
                callback.invoke(item)
            }

            else -> {
                val holder = owner as TypedHolder
                val callback = secondary as OverviewItemAction
                val item = payload as ChargingPointOverviewItem
                (holder.secondary as ActionDialogFragment).dismissAllowingStateLoss()
                callback.invoke(item)
            }
        }
    }
}
