package app.login

import androidx.lifecycle.lifecycleScope
import app.finder.TaskCoroutine
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import kotlinx.coroutines.launch

internal class AccessManagementBackAction(val owner: LoginFragment, val kind: Int) : () -> Unit {

    override fun invoke() {
        // Kind 0 handles back navigation; any other value launches TaskCoroutine on the fragment's
        // lifecycle scope.
        when (this.kind) {
            0 -> {
                val activity = owner.activity
                // Inside AccessManagementActivity its own back handling runs; otherwise the
                // fragment stack pops, and nothing happens without an activity.
                if (activity is AccessManagementActivity) {
                    activity.onBackPressed()
                } else {
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
            else -> {
                owner.lifecycleScope.launch(block = TaskCoroutine(owner, null, 24))
            }
        }
    }
}
