package tasks

import app.dialog.ActionDialogFragment
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Work that a recreated screen runs when it comes back from a saved state; [kind] 22: the operator
 * filter finds its info dialog again, which the fragment manager restores under the "infoDialog"
 * tag, so that the dialog's buttons can dismiss it.
 */
class RestoredStateTask(
    private val target: Any,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            22 -> withContext(Dispatchers.Main) {
                val activity = target as OperatorFilterActivity
                activity.infoDialog = activity.supportFragmentManager.findFragmentByTag("infoDialog") as? ActionDialogFragment
            }
        }
    }
}
