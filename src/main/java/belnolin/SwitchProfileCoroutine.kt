/*
 * Runs a two-step profile-switch flow as a hand-written coroutine body. The file-level suppression
 * is what lets it extend the standard library's internal SuspendLambda and read Result.Failure.
 * Variant 0 resets the view model's switchState and launches a variant 1 instance, and variant 1
 * launches a LaunchBlock with code 16. Neither body suspends, so each finishes within a single
 * invokeSuspend call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package belnolin

import androidx.lifecycle.viewModelScope
import com.bravara.lib.mobile_ui.features.userprofile.switchprofile.SwitchProfileViewModel
import jobs.LaunchBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One class serves two coroutine bodies; variant picks which one runs.
class SwitchProfileCoroutine(
    val viewModel: SwitchProfileViewModel,
    continuation: Continuation<Any?>?,
    val variant: Int
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (variant) {
        // create keeps the variant, with 0 staying 0 and every other value becoming 1, and it
        // ignores value.
        0 -> SwitchProfileCoroutine(viewModel, completion as Continuation<Any?>, 0)
        else -> SwitchProfileCoroutine(viewModel, completion as Continuation<Any?>, 1)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // The scope only goes in as create's ignored value, and the cast holds because create
        // always returns this class.
        val created = create(scope, completion) as SwitchProfileCoroutine
        created.invokeSuspend(Unit)
        // Returns Unit rather than a suspension marker, since invokeSuspend never suspends; an
        // exception thrown by the body propagates out of invoke instead.
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? = when (variant) {
        0 -> {
            if (result is Result.Failure) throw result.exception
            viewModel.switchState.value = CollectorModes.Default
            // Variant 0 updates the state, then starts variant 1 in the view model's scope.
            viewModel.viewModelScope.launch(block = SwitchProfileCoroutine(viewModel, null, 1) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        else -> {
            if (result is Result.Failure) throw result.exception
            viewModel.viewModelScope.launch(block = LaunchBlock(viewModel, null, 16) as suspend CoroutineScope.() -> Unit)
            Unit
        }
    }
}
