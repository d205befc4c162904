package app.finder

import app.auth.AuthManager
import app.autocharge2.AutoChargeStatusResolver
import app.autocharge2.GetAutoChargeEligibilityArgs
import app.login.LoginFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The cases of the R8-merged coroutine group (app/finder/TaskCoroutine.kt) that the running app
 * reaches: the auto-charge eligibility flow (kind 4, autocharge2.FlowBuilder) and the login
 * action of the login screen (kind 24, login.AccessManagementBackAction).
 * Coroutine bodies selected by [kind]; [second] and [third] hold the values the body works on.
 */
@Suppress("UNCHECKED_CAST")
class TaskCoroutine private constructor(
    private val kind: Int,
    private val second: Any?,
    private val third: Any?,
) : suspend (Any?) -> Unit {

    /**
     * completion is accepted but not kept; only kind and the values are stored.
     */
    constructor(third: Any?, completion: Continuation<*>?, kind: Int) : this(kind, null, third)

    constructor(second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) : this(kind, second, third)

    // Runs the selected body with the given receiver (the flow collector of kind 4, the launching
    // scope of kind 24).
    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            4 -> {
                val collector = receiver as FlowCollector<Any?>
                val args = third as GetAutoChargeEligibilityArgs?
                // A null argument still emits, resolved from a null car and profile (NONE).
                collector.emit(AutoChargeStatusResolver.resolveAutoChargeStatus(args?.car, args?.activeProfile))
            }
            24 -> {
                val fragment = third as LoginFragment
                // A detached fragment returns before authenticating, because requireActivity would
                // throw.
                if (!fragment.isAdded) {
                    return
                }
                // A failed or cancelled login (AuthManager.login throws) ends here, as a failed result.
                runCatching { AuthManager.login(fragment.requireActivity(), android.R.color.white) }.getOrNull() ?: return
                fragment.navigation.runCatchingSuspend(Unit)
                // Set before the resumed check, so the target screen can still be shown on the next
                // resume if the fragment is not resumed now.
                fragment.pendingNavigation = true
                if (fragment.isResumed) {
                    fragment.showTargetScreen()
                }
            }
            else -> throw IllegalStateException("TaskCoroutine kind $kind is not used by the app")
        }
    }
}
