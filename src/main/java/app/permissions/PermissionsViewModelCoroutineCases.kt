package app.permissions

import androidx.navigation.toRoute
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffDetailsRoute
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The case of app/permissions/PermissionsViewModelCoroutine.kt (an R8-merged group of suspend
// blocks) that the running app launches: case 2, the tariff details load.

/**
 * A suspend block chosen by caseIndex.
 */
class PermissionsViewModelCoroutine private constructor(
    val caseIndex: Int,
    val target: Any?,
    val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    constructor(target: Any?, enabled: Boolean, caseIndex: Int) : this(caseIndex, target, enabled)

    /** As the callers pass it: the target, the flag, the (always null) continuation, the case. */
    constructor(target: Any?, enabled: Boolean, continuation: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, target, enabled)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            2 -> {
                val viewModel = target as TariffDetailsViewModel
                val route = viewModel.savedStateHandle.toRoute<TariffDetailsRoute>()
                viewModel.loadTariff(route, enabled)
            }
        }
    }
}
