/*
 * Receives both activity results and fragment results for the charging-cards fragment. Activity
 * results go to the one-shot handler stored in fragment.onSelection. Fragment results that carry a
 * car action message publish it, remove the access-management screen and retry loading.
 */
package zendavo.ui

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import app.access.AccessManagementFragment
import app.coroutines4.NeutralMessage

internal class PayloadResultListener(
    private val fragment: ZendaVoAndAutoChargeFragment,
) : ActivityResultCallback<ActivityResult>, FragmentResultListener {

    override fun onActivityResult(result: ActivityResult) {
        fragment.onSelection?.invoke(result)
        // Clearing the handler after the call means each stored handler sees at most one result,
        // and a result that arrives with no handler set is ignored.
        fragment.onSelection = null
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val message = result.getString("payload_car_action_message")
        // A bundle without this key changes nothing.
        if (message != null) {
            fragment.hinterEventQueue.publishNeutral(message)
            val fragmentManager = fragment.parentFragmentManager
            val existing = fragmentManager.findFragmentByTag(AccessManagementFragment::class.simpleName)
            if (existing != null) {
                fragmentManager.beginTransaction()
                    .remove(existing)
                    .commit()
            }
            fragmentManager.popBackStack(
                AccessManagementFragment::class.simpleName,
                FragmentManager.POP_BACK_STACK_INCLUSIVE,
            )
            fragment.viewModel.retryWith(false)
        }
    }
}
