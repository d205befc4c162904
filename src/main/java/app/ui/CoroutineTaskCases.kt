package app.ui

import app.carsearch2.PlaceSearchController
import com.bravara.lib.domain.chargingstations.model.LocationRequest
import com.bravara.lib.mobile_ui.invoice.presentation.invoices.InvoicesViewModel
import com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen.PermissionsSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The cases of app/ui/CoroutineTask.kt (an R8-merged group of suspend lambdas) that the running app
 * launches. The callers pass the captured values, then the (always null) continuation, then the
 * case; [caseIndex] picks the body.
 */
class CoroutineTask private constructor(
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val caseIndex: Int,
    @Suppress("UNUSED_PARAMETER") marker: Unit,
) : suspend (CoroutineScope) -> Unit {

    /** One captured value (cases 15 and 17: the view model). */
    constructor(target: Any?, continuation: Continuation<*>?, caseIndex: Int) : this(target, null, caseIndex, Unit)

    /** Two captured values (case 29: the car search controller and its request). */
    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, caseIndex: Int) :
        this(first, second, caseIndex, Unit)

    override suspend fun invoke(receiver: CoroutineScope) {
        when (caseIndex) {
            // Pull to refresh of the invoices: the view model loads them again.
            15 -> (capturedFirst as InvoicesViewModel).fetchInitialData()
            // The permission settings' save button: the view model stores the consents.
            17 -> (capturedFirst as PermissionsSettingsViewModel).saveConsents()
            // The car place search: loads the stations of the request; load errors go to the
            // controller's stream instead of being thrown.
            29 -> {
                val controller = capturedFirst as PlaceSearchController
                val result = controller.dataSource.runCatchingSuspend(capturedSecond as LocationRequest)
                if (result.isSuccess) {
                    controller.publishResults(result.getOrNull() as List<*>?)
                } else {
                    controller.requests.send(result.exceptionOrNull()!!)
                }
            }
        }
    }
}
