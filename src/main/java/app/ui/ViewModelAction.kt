/*
 * Packs one of three click actions into a Function0, chosen by the secondary constructor that
 * built it. Each constructor fixes kind and stores its two objects in target and second, and
 * invoke casts them back by kind. Kind 0 may launch SessionCloseJob. Kind 1 launches
 * PermissionStateCollector and then calls its callback. Kind 2 forwards a tariff to a click
 * handler and logs an analytics event.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.permissions.PermissionStateCollector
import app.tariff.Tariff
import app.text.NumberParser
import com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen.PermissionsMainScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind selects which of the three actions invoke() runs
class ViewModelAction private constructor(
    val kind: Int,
    val flag: Boolean,
    val target: Any,
    val second: Any,
) : Function0<Unit> {

    /**
     * Each public constructor fixes kind: 0 here, then 1 and 2 below. The tariff constructor
     * stores isLargeBannerAudit as flag.
     */
    constructor(flag: Boolean, sheetStateHolder: SheetStateHolder, scope: CoroutineScope) : this(0, flag, sheetStateHolder, scope)

    constructor(viewModel: PermissionsMainScreenViewModel, flag: Boolean, refreshCallback: Function0<Unit>) : this(1, flag, viewModel, refreshCallback)

    constructor(clickAction: Function1<Tariff, Unit>, tariff: Tariff, isLargeBannerAudit: Boolean) : this(2, isLargeBannerAudit, clickAction, tariff)

    override fun invoke() {
        when (kind) {
            0 -> {
                val holder = target as SheetStateHolder
                val scope = second as CoroutineScope
                // && short-circuits, so onStateChange is invoked only when flag is true. The job
                // launches only if that call returns true for DrawerValue.Closed.
                if (flag && holder.onStateChange.invoke(DrawerValue.Closed) as Boolean) {
                    scope.launch(block = SessionCloseJob(holder, null, 0))
                }
            }

            1 -> {
                val viewModel = target as PermissionsMainScreenViewModel
                val callback = second as Function0<Unit>
                // launch returns without waiting, so callback runs whether or not the collector
                // job has finished.
                viewModel.viewModelScope.launch(block = PermissionStateCollector(viewModel, flag, null))
                callback.invoke()
            }

            else -> {
                val clickAction = target as Function1<Tariff, Unit>
                val tariff = second as Tariff
                clickAction.invoke(tariff)
                // An active tariff logs the details tap and returns. flag matters only for
                // inactive tariffs, where it selects the change-tap event. Both event names are
                // built from a template with tariffId passed for the * marker.
                if (tariff.isActive()) {
                    val eventName = NumberParser.replace("alltariffs_*_details_tap", "*", tariff.tariffId.toString())
                    // Each event is reported twice: once through trackEvent on the Firebase
                    // service and once through Tracking.recordEventParams.
                    AnalyticsProvider.FIREBASE.service.trackEvent(null, eventName)
                    Tracking.recordEventParams(eventName, AnalyticsProvider.FIREBASE, null)
                    return
                }
                if (flag) {
                    val eventName = NumberParser.replace("alltariffs_*_details_change_tap", "*", tariff.tariffId.toString())
                    AnalyticsProvider.FIREBASE.service.trackEvent(null, eventName)
                    Tracking.recordEventParams(eventName, AnalyticsProvider.FIREBASE, null)
                }
            }
        }
    }
}
